package unnamed;

/**
 * Plays the click sound, then runs CrossAction through pulseThenRun.
 */
class CrossListener extends ClickListener {
    final ResultScreen screen;
    final GameApp game;
    final TeendoPanchGame state;

    CrossListener(ResultScreen screen, GameApp game, TeendoPanchGame state) {
        this.screen = screen;
        this.game = game;
        this.state = state;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        AudioHelper.playClickSound();
        game.pulseThenRun(event.e(), new CrossAction(this));
    }
}
