/*
 * Click handler for the sixth avatar button: marks the event handled, calls AudioHelper.playClick,
 * then hands the clicked actor and an Avatar6SelectRunnable to pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Avatar6SelectListener extends ClickListener {
    public final EditProfileScreen screen;
    public final GameApp app;
    /**
     * The runnable reads this image's getX() and getY() to move the selection highlight.
     */
    public final Image avatarImage;

    public Avatar6SelectListener(EditProfileScreen screen, GameApp app, Image avatarImage) {
        this.screen = screen;
        this.app = app;
        this.avatarImage = avatarImage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        app.pulseThenRun(event.getTarget(), new Avatar6SelectRunnable(this));
    }
}
