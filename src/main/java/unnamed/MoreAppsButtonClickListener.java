package unnamed;

/**
 * Tap handler for the more-apps button, which exists only in the plain layout.
 */
public class MoreAppsButtonClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsButtonClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.b();
        app.pulseThenRun(event.e(), new MoreAppsButtonRunnable(this));
    }
}
