package unnamed;

/**
 * Same behaviour as the image listener, attached to the More Apps label so the text is tappable
 * too.
 */
public class MoreAppsLabelClickListener extends ClickListener {
    public final GameApp app;

    public MoreAppsLabelClickListener(ExitPopup popup, GameApp app) {
        this.app = app;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.b();
        app.pulseThenRun(event.e(), new MoreAppsLabelRunnable(this));
    }
}
