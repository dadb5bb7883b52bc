/*
 * Holds the popup, the app and the showExtras flag for YesConfirmRunnable; clicked plays the click
 * sound and passes that runnable, with the tapped actor, to app.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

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
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        gameApp.pulseThenRun(event.getTarget(), new YesConfirmRunnable(this));
    }
}
