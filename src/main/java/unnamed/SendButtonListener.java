package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SendButtonListener extends ClickListener {
    final CardExchangeScreen screen;
    final GameApp app;
    final TeendoPanchGame teendo;
    final Image pickButton;
    final int returnTarget;
    final Image panel;
    final int donorIndex;
    final Image acceptorBg;
    final Image donorBg;

    /**
     * Parameter names don't match their use. The arguments are, in the order the screen passes
     * them: pick button, return target, panel, donor index, acceptor overlay and donor overlay.
     */
    SendButtonListener(CardExchangeScreen localScreen, GameApp localApp, TeendoPanchGame teendo2,
                       Image shapesProgress, int returnCardCount, Image exchange,
                       int acceptProgress, Image rejectProgress, Image donorProgress) {
        this.screen = localScreen;
        this.app = localApp;
        this.teendo = teendo2;
        this.pickButton = shapesProgress;
        this.returnTarget = returnCardCount;
        this.panel = exchange;
        this.donorIndex = acceptProgress;
        this.acceptorBg = rejectProgress;
        this.donorBg = donorProgress;
    }

    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        Runnable action = new SendRunnable(this);
        this.app.pulseThenRun(event.getTarget(), action);
    }
}
