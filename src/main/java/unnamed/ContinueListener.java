/*
 * Click handler for the continue button: it marks the event handled and lets GameApp.pulseThenRun
 * run a ContinueAction for the clicked actor; its three fields are what that action reads.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueListener extends ClickListener {
    final ResultScreen screen;
    final GameApp game;
    final TeendoPanchGame cardGame;

    ContinueListener(ResultScreen screen, GameApp game, TeendoPanchGame cardGame) {
        this.screen = screen;
        this.game = game;
        this.cardGame = cardGame;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        game.pulseThenRun(event.getTarget(), new ContinueAction(this));
    }
}
