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
 * Shown when Play is tapped with an empty wallet. The buy button closes it and opens the store
 * on the menu's stage; the cross only closes it.
 */
public class NoCoinsDialog extends BaseScreen {
    public GameApp game;

    public NoCoinsDialog(final GameApp game) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label label = new Label("You don't have enough chips to play! Buy chips to continue.",
                new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
        addActor(label);

        Image buyButton = new Image(game.background.getDrawable("store/buy"));
        buyButton.setPosition(640, popup.getY() + 60f, Align.center);
        addActor(buyButton);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        hide();
                        new BuyChipsDialog(game, game.gameOverScene.stage).show(game.gameOverScene.stage);
                    }
                });
            }
        });

        Image cross = new Image(game.background.getDrawable("cross"));
        cross.setPosition(popup.getRight() - 40, popup.getTop() - 10, Align.center);
        addActor(cross);
        cross.addListener(new ClickListener() {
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
