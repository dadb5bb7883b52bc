package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * First-install greeting. The 2500 starting chips are credited before it opens; it only says so,
 * and the collect button closes it.
 */
public class WelcomeDialog extends BaseScreen {
    public GameApp game;
    public String from;

    public WelcomeDialog(final GameApp game, final String from) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;
        this.from = from;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label title = new Label("Welcome!", new Label.LabelStyle(game.buttonFifteen, game.colorAccent));
        title.setAlignment(Align.center);
        title.setWidth(500);
        title.setPosition(640, popup.getTop() - 40f, Align.center);
        addActor(title);

        Label label = new Label("You got 2500 free chips to start playing.", new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 150f, Align.center);
        addActor(label);

        Image collect = new Image(game.background.getDrawable("collect"));
        collect.setPosition(640, popup.getY() + 60f, Align.center);
        addActor(collect);
        collect.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        game.setHostFlag("CLICKED_ON_WELCOME_COLLECT_FROM_" + from, true);
                        hide();
                    }
                });
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 0.6 black over the whole dialog, drawn before the popup and its buttons.
        batch.end();
        Gdx.gl.glEnable(3042); // GL_BLEND
        Gdx.gl.glBlendFunc(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        game.graphics.setProjectionMatrix(game.camera.combined);
        game.graphics.begin(ShapeRenderer.ShapeType.Filled);
        game.graphics.setColor(0f, 0f, 0f, 0.6f);
        game.graphics.rect(getX(), getY(), getWidth(), getHeight());
        game.graphics.end();
        batch.begin();

        super.draw(batch, parentAlpha);
    }
}
