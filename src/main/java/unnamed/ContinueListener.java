package unnamed;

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
    public void l(InputEvent event, float x, float y) {
        event.f();
        game.pulseThenRun(event.e(), new ContinueAction(this));
    }
}
