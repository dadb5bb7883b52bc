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
 * The main menu's quit confirmation: yes quits the app, no closes the dialog.
 */
public class ExitDialog extends BaseScreen {
    public GameApp game;

    public ExitDialog(final GameApp game) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label label = new Label("Do you want to exit the game?", new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
        addActor(label);

        Image yesButton = new Image(game.background.getDrawable("yes"));
        yesButton.setPosition(540, popup.getY() + 60f, Align.center);
        addActor(yesButton);
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        game.finishGame();
                    }
                });
            }
        });

        Image noButton = new Image(game.background.getDrawable("no"));
        noButton.setPosition(740, popup.getY() + 60f, Align.center);
        addActor(noButton);
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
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
