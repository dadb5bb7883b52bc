/*
 * Runnable that calls openDeveloperPage on the app held by its label listener.
 */
package unnamed;

public class MoreAppsLabelRunnable implements Runnable {
   public final MoreAppsLabelClickListener listener;

   public MoreAppsLabelRunnable(MoreAppsLabelClickListener listener) {
      this.listener = listener;
   }

   @Override public void run() {
      listener.app.openDeveloperPage();
   }
}
