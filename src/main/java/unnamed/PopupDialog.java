/*
 * Builds the rating prompt in the usual box, and tracks in one static flag whether any instance of
 * it is showing.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Rate-the-game prompt. isOpen is true from show until hide, so GameApp opens one at a time.
 * Yes marks the rating done and opens the game's store page; no only closes.
 */
public class PopupDialog extends DimmedScreen {
    public static boolean isOpen;

    public GameApp game;

    public PopupDialog(final GameApp game) {
        super(game);
        this.game = game;

        Image popup = addPopup();
        addWrappedLabel("Enjoying the game? Please rate us!", game.messageFont, popup.getY() + 180f);

        addButton("yes", 540, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                // The rating is recorded before the store page is requested, so the prompt counts
                // as done whether or not that page is reached.
                game.setRatingDone(true);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame");
                hide();
            }
        });
        addButton("no", 740, popup.getY() + 60f, hideRunnable());
    }

    @Override
    public BaseScreen show(Stage stage, Action action) {
        // The flag is set before the base show runs, so a check made while this prompt is opening
        // already sees it as open.
        isOpen = true;
        super.show(stage, action);
        return this;
    }

    @Override
    public void hide(Action action) {
        // The flag drops before the base hide and its closing action run, so a new prompt may open
        // while this one is still closing.
        isOpen = false;
        super.hide(action);
    }
}
