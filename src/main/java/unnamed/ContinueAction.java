/*
 * Runs after the continue button's pulse: it records a host flag and, for a finished round, clears
 * all three trick-mark collections, then either opens NextRoundScreen on the table stage or hides
 * the overlay and advances. Advancing stores the new round number before starting play, and round
 * 3 wraps to 1 through resetGame and restartGame. GameApp's game count, sound setting and round
 * number pick the branch.
 */
package unnamed;

/**
 * Tests TeendoPanchGame.roundFinished. An unfinished round only hides the overlay and resumes the
 * timer.
 */
class ContinueAction implements Runnable {
    /**
     * Supplies game, cardGame and the result screen; ContinueListener passes itself in.
     */
    private final ContinueListener listener;

    ContinueAction(ContinueListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set before any branching, so it is recorded on every path, finished round or not.
        listener.game.setHostFlag("CLICKED_ON_ContinueNextRound", true);
        if (TeendoPanchGame.roundFinished) {
            listener.cardGame.userTrickMarks.clear();
            listener.cardGame.leftTrickMarks.clear();
            listener.cardGame.rightTrickMarks.clear();
            if (listener.game.getGameNo() >= 3) {
                if (!listener.game.isSoundEnabled()) {
                    if (listener.game.getRoundNo() > 1) {
                        // The overlay stays up and the round number is unchanged; NextRoundScreen
                        // is shown on the table stage instead.
                        new NextRoundScreen(listener.game).show(listener.game.tableScreen.stage);
                    } else {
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
                // Example: at round 3 the number becomes 1 and the match is reset and restarted;
                // at round 2 it becomes 3 and startNextRound runs.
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
            listener.screen.cardGame.resumeTimer();
        }
    }
}
