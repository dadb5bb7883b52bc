package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs ContinueAction through pulseThenRun and plays no click sound.
 */
class ContinueListener extends ClickListener {
    final ResultScreen screen;
    final GameApp game;
    final TeendoPanchGame state;

    ContinueListener(ResultScreen screen, GameApp game, TeendoPanchGame state) {
        this.screen = screen;
        this.game = game;
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
        game.pulseThenRun(event.getTarget(), new ContinueAction(this));
    }
}
