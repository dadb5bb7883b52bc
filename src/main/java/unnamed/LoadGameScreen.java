package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Asks whether to go on with the saved game. Yes and No close the prompt and then tell the
 * callback; the back key counts as No.
 */
public class LoadGameScreen extends BaseScreen {

    public interface LoadCallback {
        void onLoaded(boolean proceed);
    }

    public GameApp gameApp;
    public LoadCallback callback;

    public LoadGameScreen(final GameApp app, LoadCallback callback) {
        super(app.buttonOne, Color.WHITE);
        gameApp = app;
        this.callback = callback;

        Image popup = new Image(app.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label label = new Label("You have a saved game. Do you want to continue it?", new Label.LabelStyle(app.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
        addActor(label);

        Actor yesButton = new Image(app.background.getDrawable("yes"));
        yesButton.setPosition(540, popup.getY() + 60f, Align.center);
        addActor(yesButton);
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        answer(true);
                    }
                });
            }
        });

        Actor noButton = new Image(app.background.getDrawable("no"));
        noButton.setPosition(740, popup.getY() + 60f, Align.center);
        addActor(noButton);
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        answer(false);
                    }
                });
            }
        });
    }

    public void answer(boolean proceed) {
        hide();
        callback.onLoaded(proceed);
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The dim goes under the prompt: the batch pauses while the shape renderer draws it.
        batch.end();
        Gdx.gl.glEnable(GL30.GL_BLEND);
        Gdx.gl.glBlendFunc(GL30.GL_SRC_ALPHA, GL30.GL_ONE_MINUS_SRC_ALPHA);
        gameApp.graphics.setProjectionMatrix(gameApp.camera.combined);
        gameApp.graphics.begin(ShapeRenderer.ShapeType.Filled);
        gameApp.graphics.setColor(0, 0, 0, .6f);
        gameApp.graphics.rect(getX(), getY(), getWidth(), getHeight());
        gameApp.graphics.end();
        batch.begin();
        super.draw(batch, parentAlpha);
    }
}
