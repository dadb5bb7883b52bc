/*
 * Runs after the scoreboard cross button's pulse: it records a host flag and, only when
 * TeendoPanchGame.roundFinished is set, clears the three trick-mark collections and then either
 * shows the rate popup or hides the overlay and advances the round. When the round is not finished
 * nothing but the flag is set, so the overlay stays open and the timer is not resumed.
 */
package unnamed;

class CrossAction implements Runnable {
    private final CrossListener listener;

    CrossAction(CrossListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Recorded on every path, before roundFinished is checked.
        listener.game.setHostFlag("CLICKED_ON_SCORE_BOARD_CROSS_BUTTON", true);
        if (TeendoPanchGame.roundFinished) {
            listener.cardGame.userTrickMarks.clear();
            listener.cardGame.leftTrickMarks.clear();
            listener.cardGame.rightTrickMarks.clear();
            // With at least 3 plays, sound disabled and round above 1, the rate popup is shown
            // instead of hiding or advancing. Every other path hides and advances,
            // wrapping round 3 to 1.
            if (listener.game.getGameNo() >= 3) {
                if (!listener.game.isSoundEnabled()) {
                    if (listener.game.getRoundNo() > 1) {
                        listener.game.showRatePopup();
                    } else {
                        listener.screen.hide();
                        if (listener.game.getRoundNo() == 3) {
                            // Wrapping stores round 1 first, then resetGame and restartGame run in
                            // that order; otherwise the incremented number is stored before
                            // startNextRound.
                            listener.game.setRoundNo(1);
                            listener.cardGame.resetGame();
                            listener.cardGame.restartGame();
                        } else {
                            listener.game.setRoundNo(listener.game.getRoundNo() + 1);
                            listener.cardGame.startNextRound();
                        }
                    }
                } else if (listener.game.isSoundEnabled()) {
                    listener.screen.hide();
                    if (listener.game.getRoundNo() == 3) {
                        listener.game.setRoundNo(1);
                        listener.cardGame.resetGame();
                        listener.cardGame.restartGame();
                    } else {
                        listener.game.setRoundNo(listener.game.getRoundNo() + 1);
                        listener.cardGame.startNextRound();
                    }
                }
            } else {
                listener.screen.hide();
                // Example: a finished round 2 becomes round 3 and startNextRound runs; a finished
                // round 3 goes back to 1.
                if (listener.game.getRoundNo() == 3) {
                    listener.game.setRoundNo(1);
                    listener.cardGame.resetGame();
                    listener.cardGame.restartGame();
                } else {
                    listener.game.setRoundNo(listener.game.getRoundNo() + 1);
                    listener.cardGame.startNextRound();
                }
            }
        }
    }
}
