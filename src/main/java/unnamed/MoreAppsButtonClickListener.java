/*
 * Click handler that marks the event handled, plays the click sound, and passes
 * MoreAppsButtonRunnable with the tapped actor to app.pulseThenRun; that runnable opens the
 * developer page.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MoreAppsButtonClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsButtonClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        app.pulseThenRun(event.getTarget(), new MoreAppsButtonRunnable(this));
    }
}
