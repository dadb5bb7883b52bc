package unnamed;

/**
 * Unlike the cross button, no click sound is played.
 */
class ExitListener extends ClickListener {
    final GameApp game;

    ExitListener(ResultScreen screen, GameApp game) {
        this.game = game;
    }

    @Override
    public void l(InputEvent event, float x, float y) {
        event.f();
        game.pulseThenRun(event.e(), new ExitAction(this));
    }
}
