package unnamed;

/**
 * Keeps the avatar Image so the runnable can place the highlight beside it. Selection waits for
 * pulseThenRun.
 */
public class Avatar1SelectListener extends ClickListener {
        public final EditProfileScreen screen;
        public final GameApp app;
        public final Image avatarImage;

        public Avatar1SelectListener(EditProfileScreen screen, GameApp app, Image avatarImage) {
            this.screen = screen;
            this.app = app;
            this.avatarImage = avatarImage;
        }

        @Override
        public void l(InputEvent event, float x, float y) {
            event.f();
            AudioHelper.b();
            app.pulseThenRun(event.e(), new Avatar1SelectRunnable(this));
        }
    }
