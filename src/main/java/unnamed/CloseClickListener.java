/*
 * Handles clicks on the profile screen's cross. It marks the event handled, sets the host flag
 * CLICKED_ON_EDITPROFILECROSS, then passes the cross and a SaveNameRunnable to pulseThenRun; that
 * runnable saves any typed name and hides the screen.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CloseClickListener extends ClickListener {
    public final EditProfileScreen screen;
    public final GameApp app;

    public CloseClickListener(EditProfileScreen screen, GameApp app) {
        this.screen = screen;
        this.app = app;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        app.setHostFlag("CLICKED_ON_EDITPROFILECROSS", true);
        app.pulseThenRun(event.getTarget(), new SaveNameRunnable(this));
    }
}
