package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PickButtonListener extends ClickListener {
    final CardExchangeScreen screen;
    final GameApp app;
    final TeendoPanchGame teendo;
    final Image acceptorBg;
    final Image donorBg;
    final Image pickButton;
    final int donorIndex;

    /**
     * Parameter names don't match their use. The arguments are, in the order the screen passes
     * them: acceptor overlay, donor overlay, pick button and donor index.
     */
    PickButtonListener(CardExchangeScreen localScreen, GameApp localApp, TeendoPanchGame teendo2,
                       Image acceptProgressOverlay, Image rejectProgressOverlay, Image shapesProgress,
                       int cardCount) {
        this.screen = localScreen;
        this.app = localApp;
        this.teendo = teendo2;
        this.acceptorBg = acceptProgressOverlay;
        this.donorBg = rejectProgressOverlay;
        this.pickButton = shapesProgress;
        this.donorIndex = cardCount;
    }

    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        Runnable action = new PickRunnable(this);
        this.app.pulseThenRun(event.getTarget(), action);
    }
}
