package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Music, sound and vibrate switches; each shows "on" or "off" for the stored setting. The menu
 * pauses the tween clock and sets settingsOpened before opening it; closing it by any path ends
 * that pause and clears the flag.
 */
public class SettingsDialog extends BaseScreen {
    public GameApp game;
    public String from;

    public SettingsDialog(final GameApp game, final String from) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;
        this.from = from;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setHeight(popup.getHeight() + 125f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label title = new Label("Settings", new Label.LabelStyle(game.buttonFifteen, game.colorAccent));
        title.setAlignment(Align.center);
        title.setWidth(500);
        title.setPosition(640, popup.getTop() - 40f, Align.center);
        addActor(title);

        addSwitch("Music", popup.getY() + 220f);
        addSwitch("Sound", popup.getY() + 140f);
        addSwitch("Vibrate", popup.getY() + 60f);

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
                        game.setHostFlag("CLICKED_ON_SETTINGS_CROSS_FROM_" + from, true);
                        hide();
                    }
                });
            }
        });
    }

    /**
     * One row: the name on the left and its switch on the right. A tap flips the setting and
     * shows the new state.
     */
    public void addSwitch(final String name, float y) {
        Label label = new Label(name, new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setPosition(520, y, Align.center);
        addActor(label);

        final Image toggle = new Image(game.background.getDrawable(isOn(name) ? "on" : "off"));
        toggle.setPosition(760, y, Align.center);
        addActor(toggle);
        toggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        setOn(name, !isOn(name));
                        toggle.setDrawable(game.background.getDrawable(isOn(name) ? "on" : "off"));
                    }
                });
            }
        });
    }

    public boolean isOn(String name) {
        if (name.equals("Music"))
            return game.isMusicEnabled();
        else if (name.equals("Sound"))
            return game.isSoundEnabled();
        else
            return game.isVibrateEnabled();
    }

    public void setOn(String name, boolean on) {
        if (name.equals("Music"))
            game.setMusicEnabled(on);
        else if (name.equals("Sound"))
            game.setSoundEnabled(on);
        else
            game.setVibrateEnabled(on);
    }

    @Override
    public void hide(Action action) {
        super.hide(action);
        game.menu.pauseTimer();
        game.gameOverScene.settingsOpened = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 0.6 black over the whole dialog, drawn before the popup and its switches.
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
