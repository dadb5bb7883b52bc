/*
 * Runs after the cross is clicked. It copies nameField's typed text into screen.typedName and,
 * when that is non-empty, into the main menu, player 0's displayName and setPlayerName, then hides
 * the screen. An empty field leaves the stored name unchanged.
 */
package unnamed;

public class SaveNameRunnable implements Runnable {
    public final CloseClickListener listener;

    public SaveNameRunnable(CloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Save name
        listener.screen.typedName = listener.screen.nameField.getText();
        if (listener.screen.typedName.length() != 0) {
            if (listener.screen.typedName != null) {
                listener.app.mainMenu.typedName = listener.screen.typedName;
                listener.app.cardGame.getPlayer(0).displayName = listener.screen.typedName;
                listener.app.setPlayerName(listener.screen.typedName);
            }
        }

        // Close screen
        listener.screen.hide();
    }
}
