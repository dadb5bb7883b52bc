package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Rate-the-game prompt. isOpen is true from show until hide, so GameApp opens one at a time.
 * Yes marks the rating done and opens the game's store page; no only closes.
 */
public class PopupDialog extends BaseScreen {
    public static boolean isOpen;

    public GameApp game;

    public PopupDialog(final GameApp game) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label label = new Label("Enjoying the game? Please rate us!", new Label.LabelStyle(game.buttonTen, Color.WHITE));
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
                        game.setRatingDone(true);
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame");
                        hide();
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
    public BaseScreen show(Stage stage, Action action) {
        isOpen = true;
        super.show(stage, action);
        return this;
    }

    @Override
    public void hide(Action action) {
        isOpen = false;
        super.hide(action);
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
