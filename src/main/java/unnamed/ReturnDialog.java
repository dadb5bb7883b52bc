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
 * Tells the player that amount chips were added to the wallet (the caller has already added
 * them). purchased picks the wording: bought chips, or free chips such as a video reward. The
 * collect button closes it.
 */
public class ReturnDialog extends BaseScreen {
    public GameApp game;
    public int amount;
    public boolean purchased;

    public ReturnDialog(final GameApp game, int amount, boolean purchased) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;
        this.amount = amount;
        this.purchased = purchased;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        String text = purchased
                ? "You have successfully purchased " + amount + " chips."
                : "Congratulations! You received " + amount + " free chips.";
        Label label = new Label(text, new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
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
