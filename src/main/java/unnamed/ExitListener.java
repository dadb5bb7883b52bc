/*
 * Click handler for the exit button: it marks the event handled and hands an ExitAction, which
 * reads only game, to GameApp.pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitListener extends ClickListener {
    final GameApp game;

    ExitListener(ResultScreen screen, GameApp game) {
        this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        game.pulseThenRun(event.getTarget(), new ExitAction(this));
    }
}
