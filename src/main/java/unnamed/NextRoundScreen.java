/*
 * A one-button prompt between rounds whose text depends on the current round number.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Opened over the scoreboard by its Continue button. Its button closes it and sets
 * ResultScreen.advanceRequested; the scoreboard then closes and moves on to the next round, or
 * to a new match after round 3. Back only closes it.
 */
public class NextRoundScreen extends DimmedScreen {
    public GameApp app;

    public NextRoundScreen(GameApp app) {
        super(app);
        this.app = app;

        Image popup = addPopup();
        // Round 1 shows "Get ready for round 2!" and round 2 shows round 3; round 3 or later shows
        // the new-game text.
        String text = app.getRoundNo() < 3 ? "Get ready for round " + (app.getRoundNo() + 1) + "!" : "Get ready for a new game!";
        addWrappedLabel(text, app.messageFont, popup.getY() + 180f);

        addButton("contiY", 640, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                hide();
                // The flag is static, so the scoreboard can read it without holding a reference to
                // this prompt.
                ResultScreen.advanceRequested = true;
            }
        });
    }
}
