/*
 * Builds the quit prompt from DimmedScreen's helpers: the message sits 180 above the box's bottom
 * and the two buttons 60 above it, with yes and no placed 100 either side of x 640.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The main menu's quit confirmation: yes quits the app, no closes the dialog.
 */
public class ExitDialog extends DimmedScreen {
    public GameApp game;

    public ExitDialog(final GameApp game) {
        super(game);
        this.game = game;

        Image popup = addPopup();
        addWrappedLabel("Do you want to exit the game?", game.messageFont, popup.getY() + 180f);

        addButton("yes", 540, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                game.finishGame();
            }
        });
        addButton("no", 740, popup.getY() + 60f, hideRunnable());
    }
}
