/*
 * Handles taps on the send button. It holds what SendRunnable and SendConfirmCallback need: the
 * pick button to restore, returnTarget, the panel image, the donor index and both overlays. Each
 * tap marks the event handled and passes a new SendRunnable to app.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SendButtonListener extends ClickListener {
    final CardExchangeScreen screen;
    final GameApp app;
    final TeendoPanchGame cardGame;
    final Image pickButton;
    final int returnTarget;
    /**
     * The exchange panel image; the rebuilt count label is placed from its bounds.
     */
    final Image panel;
    final int donorIndex;
    final Image acceptorOverlay;
    final Image donorOverlay;

    SendButtonListener(CardExchangeScreen screen, GameApp app, TeendoPanchGame cardGame,
                       Image pickButton, int returnTarget, Image panel,
                       int donorIndex, Image acceptorOverlay, Image donorOverlay) {
        this.screen = screen;
        this.app = app;
        this.cardGame = cardGame;
        this.pickButton = pickButton;
        this.returnTarget = returnTarget;
        this.panel = panel;
        this.donorIndex = donorIndex;
        this.acceptorOverlay = acceptorOverlay;
        this.donorOverlay = donorOverlay;
    }

    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        this.app.pulseThenRun(event.getTarget(), new SendRunnable(this));
    }
}
