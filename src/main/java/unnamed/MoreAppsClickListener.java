package unnamed;

/**
 * Tap handler for the more-apps image in the extras layout; opening waits for pulseThenRun.
 */
public class MoreAppsClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.b();
        app.pulseThenRun(event.e(), new MoreAppsOpenRunnable(this));
    }
}
