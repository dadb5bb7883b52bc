package unnamed;

/**
 * Yes button handler; the confirm steps wait for pulseThenRun and depend on the popup's layout.
 */
public class YesClickListener extends ClickListener {
    public final ExitPopup exitPopup;
    public final GameApp gameApp;
    public final boolean showExtras;

    public YesClickListener(ExitPopup popup, GameApp app, boolean extras) {
        this.exitPopup = popup;
        this.gameApp = app;
        this.showExtras = extras;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.b();
        gameApp.pulseThenRun(event.e(), new YesConfirmRunnable(this));
    }
}
