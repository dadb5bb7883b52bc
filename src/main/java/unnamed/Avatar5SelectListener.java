package unnamed;

/**
 * Holds the avatar Image for the highlight position. The change itself is deferred through
 * pulseThenRun.
 */
public class Avatar5SelectListener extends ClickListener {
    public final EditProfileScreen screen;
    public final GameApp app;
    public final Image avatarImage;

    public Avatar5SelectListener(EditProfileScreen screen, GameApp app, Image avatarImage) {
        this.screen = screen;
        this.app = app;
        this.avatarImage = avatarImage;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.b();
        app.pulseThenRun(event.e(), new Avatar5SelectRunnable(this));
    }
}
