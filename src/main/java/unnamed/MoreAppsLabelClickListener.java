/*
 * Click handler for the More Apps label: marks the event handled, plays a click, and passes
 * MoreAppsLabelRunnable with the tapped label to app.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MoreAppsLabelClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsLabelClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        app.pulseThenRun(event.getTarget(), new MoreAppsLabelRunnable(this));
    }
}
