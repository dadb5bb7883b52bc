package unnamed;

/**
 * Does nothing unless the round is finished. Once it is, all three trick lists are cleared first.
 */
class CrossAction implements Runnable {
    private final CrossListener listener;

    CrossAction(CrossListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.game.setHostFlag("CLICKED_ON_SCORE_BOARD_CROSS_BUTTON", true);
        if (listener.state.roundFinished) {
            listener.state.userTricks.clear();
            listener.state.leftTricks.clear();
            listener.state.rightTricks.clear();
            // With at least 3 plays, sound disabled and round above 1, the current game screen is
            // reopened instead of hiding or advancing. Every other path hides and advances,
            // wrapping round 3 to 1.
            if (listener.game.getGameNo() >= 3) {
                if (!listener.game.isSoundEnabled()) {
                    if (listener.game.getRno() > 1) {
                        listener.game.openCurrentGameScreen();
                    } else {
                        listener.screen.hide();
                        if (listener.game.getRno() == 3) {
                            listener.game.setRno(1);
                            listener.state.resetGame();
                            listener.state.restartGame();
                        } else {
                            listener.game.setRno(listener.game.getRno() + 1);
                            listener.state.resetRound();
                        }
                    }
                } else if (listener.game.isSoundEnabled()) {
                    listener.screen.hide();
                    if (listener.game.getRno() == 3) {
                        listener.game.setRno(1);
                        listener.state.resetGame();
                        listener.state.restartGame();
                    } else {
                        listener.game.setRno(listener.game.getRno() + 1);
                        listener.state.resetRound();
                    }
                }
            } else {
                listener.screen.hide();
                if (listener.game.getRno() == 3) {
                    listener.game.setRno(1);
                    listener.state.resetGame();
                    listener.state.restartGame();
                } else {
                    listener.game.setRno(listener.game.getRno() + 1);
                    listener.state.resetRound();
                }
            }
        }
    }
}
