/*
 * Click handler for the extras layout's More Apps icon: marks the event handled, plays a click,
 * and passes MoreAppsOpenRunnable to app.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MoreAppsClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        app.pulseThenRun(event.getTarget(), new MoreAppsOpenRunnable(this));
    }
}
