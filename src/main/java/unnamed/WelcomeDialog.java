/*
 * Builds a dimmed popup with a title 40 below the popup's top, a wrapped message 150 above its
 * bottom and a collect button that only closes it. No chips are changed here.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * First-install greeting. The 2500 starting chips are credited before it opens; it only says so,
 * and the collect button closes it.
 */
public class WelcomeDialog extends DimmedScreen {
    public GameApp game;
    public String from;

    public WelcomeDialog(GameApp game, String from) {
        super(game);
        this.game = game;
        this.from = from;

        Image popup = addPopup();
        addTitle("Welcome!", popup.getTop() - 40f);
        addWrappedLabel("You got 2500 free chips to start playing.", game.messageFont, popup.getY() + 150f);

        addButton("collect", 640, popup.getY() + 60f, hideRunnable());
    }
}
