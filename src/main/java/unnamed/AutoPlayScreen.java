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
import com.badlogic.gdx.utils.Array;

/**
 * Shown when the user is the receiving side of the exchange at the head of the queue: it says
 * which seat takes how many cards. Its button (and the back key) closes it and starts the swap.
 */
public class AutoPlayScreen extends BaseScreen {
    public GameApp gameApp;

    public AutoPlayScreen(final GameApp app, Array<LinkPair> turnQueue) {
        super(app.buttonOne, Color.WHITE);
        gameApp = app;

        Image popup = new Image(app.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        LinkPair pair = turnQueue.peek();
        Label label = new Label(pair.from.displayName + " takes " + pair.slot + (pair.slot == 1 ? " card" : " cards")
                + " from your hand and gives you as many back.", new Label.LabelStyle(app.buttonTen, Color.WHITE));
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
                        startSwap();
                    }
                });
            }
        });
    }

    public void startSwap() {
        hide();
        gameApp.menu.autoPlayBotIfNeeded();
    }

    /**
     * Closing without the swap would leave the exchange waiting, so back starts it too.
     */
    @Override
    public void onBackPressed() {
        startSwap();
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
