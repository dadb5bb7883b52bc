package unnamed;

/**
 * Shows a fresh ExitPopup on the menu stage, then sets the host flag.
 */
class ExitAction implements Runnable {
    private final ExitListener listener;

    ExitAction(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new ExitPopup(listener.game, false).show(listener.game.tableScreen.stage);
        listener.game.setHostFlag("CLICKED_ON_exit_result", true);
    }
}
