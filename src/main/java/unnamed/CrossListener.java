/*
 * Click handler for the scoreboard cross button: it marks the event handled, plays the click sound
 * straight away, then lets GameApp.pulseThenRun run a CrossAction for the clicked actor.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CrossListener extends ClickListener {
    final ResultScreen screen;
    final GameApp game;
    final TeendoPanchGame cardGame;

    CrossListener(ResultScreen screen, GameApp game, TeendoPanchGame cardGame) {
        this.screen = screen;
        this.game = game;
        this.cardGame = cardGame;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        AudioHelper.playClick();
        game.pulseThenRun(event.getTarget(), new CrossAction(this));
    }
}
