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
 * Opened over the scoreboard by its Continue button. Its button closes it and sets
 * ResultScreen.advanceRequested; the scoreboard then closes and moves on to the next round, or
 * to a new match after round 3. Back only closes it.
 */
public class NextRoundScreen extends BaseScreen {
    public GameApp gameApp;

    public NextRoundScreen(final GameApp app) {
        super(app.buttonOne, Color.WHITE);
        gameApp = app;

        Image popup = new Image(app.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        String text = app.getRno() < 3 ? "Get ready for round " + (app.getRno() + 1) + "!" : "Get ready for a new game!";
        Label label = new Label(text, new Label.LabelStyle(app.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
        addActor(label);

        Actor continueButton = new Image(app.background.getDrawable("contiY"));
        continueButton.setPosition(640, popup.getY() + 60f, Align.center);
        addActor(continueButton);
        continueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        hide();
                        ResultScreen.advanceRequested = true;
                    }
                });
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The dim goes under the message: the batch pauses while the shape renderer draws it.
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
