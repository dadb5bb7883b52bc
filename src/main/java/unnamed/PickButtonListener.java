/*
 * Handles taps on the pick button. It keeps the screen, game, both overlays, the button itself and
 * the donor index for PickRunnable, and each tap marks the event handled and passes a new
 * PickRunnable to app.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PickButtonListener extends ClickListener {
    final CardExchangeScreen screen;
    final GameApp app;
    final TeendoPanchGame cardGame;
    final Image acceptorOverlay;
    final Image donorOverlay;
    final Image pickButton;
    final int donorIndex;

    PickButtonListener(CardExchangeScreen screen, GameApp app, TeendoPanchGame cardGame,
                       Image acceptorOverlay, Image donorOverlay, Image pickButton,
                       int donorIndex) {
        this.screen = screen;
        this.app = app;
        this.cardGame = cardGame;
        this.acceptorOverlay = acceptorOverlay;
        this.donorOverlay = donorOverlay;
        this.pickButton = pickButton;
        this.donorIndex = donorIndex;
    }

    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        // The pick itself happens only inside PickRunnable, once the button's pulse has run.
        this.app.pulseThenRun(event.getTarget(), new PickRunnable(this));
    }
}
