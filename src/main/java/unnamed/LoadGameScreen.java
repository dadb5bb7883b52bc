/*
 * Asks one yes-or-no question and reports the answer through LoadCallback. Both buttons and the
 * back key go through answer, so every way out hides the prompt and then calls the callback.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Asks whether to go on with the saved game. Yes and No close the prompt and then tell the
 * callback; the back key counts as No.
 */
public class LoadGameScreen extends DimmedScreen {

    public interface LoadCallback {
        void onLoaded(boolean proceed);
    }

    public GameApp gameApp;
    public LoadCallback callback;

    public LoadGameScreen(GameApp app, LoadCallback callback) {
        super(app);
        gameApp = app;
        this.callback = callback;

        Image popup = addPopup();
        addWrappedLabel("You have a saved game. Do you want to continue it?", app.messageFont, popup.getY() + 180f);

        addButton("yes", 540, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                answer(true);
            }
        });
        addButton("no", 740, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                answer(false);
            }
        });
    }

    public void answer(boolean proceed) {
        // Hiding comes first, so whatever the callback shows next opens while this prompt is
        // already closing.
        hide();
        callback.onLoaded(proceed);
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }
}
