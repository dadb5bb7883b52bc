/*
 * Builds a taller box with three switch rows and a close cross. Each row's button reads and writes
 * its setting through GameApp, so the stored value, not this dialog, holds the state.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Music, sound and vibrate switches; each shows "on" or "off" for the stored setting. The menu
 * pauses the tween clock and sets settingsOpened before opening it; closing it by any path ends
 * that pause and clears the flag.
 */
public class SettingsDialog extends DimmedScreen {
    public GameApp game;
    public String from;

    public SettingsDialog(GameApp game, String from) {
        super(game);
        this.game = game;
        this.from = from;

        // 125 taller than the usual box for the three switch rows, so centred again.
        Image popup = addPopup();
        popup.setHeight(popup.getHeight() + 125f);
        popup.setPosition(640, 350f, Align.center);
        addTitle("Settings", popup.getTop() - 40f);

        // The rows sit 220, 140 and 60 above the box's bottom, 80 apart, with Music at the top.
        addSwitch("Music", popup.getY() + 220f);
        addSwitch("Sound", popup.getY() + 140f);
        addSwitch("Vibrate", popup.getY() + 60f);

        addButton("cross", popup.getRight() - 40, popup.getTop() - 10, hideRunnable());
    }

    /**
     * One row: the name on the left and its switch on the right. A tap flips the setting and
     * shows the new state.
     */
    public void addSwitch(final String name, float y) {
        Label label = new Label(name, new Label.LabelStyle(game.messageFont, Color.WHITE));
        label.setPosition(520, y, Align.center);
        addActor(label);

        // The runnable reaches the switch's image through toggle[0], set once addButton returns it.
        final Image[] toggle = new Image[1];
        // The drawable starts from the stored setting, so reopening the dialog shows the current
        // state.
        toggle[0] = addButton(isOn(name) ? "on" : "off", 760, y, new Runnable() {
            @Override
            public void run() {
                // The setting is read back after the flip, so the image shows what GameApp now
                // reports.
                setOn(name, !isOn(name));
                toggle[0].setDrawable(game.skin.getDrawable(isOn(name) ? "on" : "off"));
            }
        });
    }

    public boolean isOn(String name) {
        // Any name other than Music or Sound is treated as Vibrate, so a new row needs its own
        // branch here and in setOn.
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
        // The timer resumes after the base hide and the flag is cleared last; game.cardGame and
        // game.mainMenu must both be set when this runs.
        super.hide(action);
        game.cardGame.resumeTimer();
        game.mainMenu.settingsOpened = false;
    }
}
