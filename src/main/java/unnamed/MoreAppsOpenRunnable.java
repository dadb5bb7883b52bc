/*
 * Runnable that calls openDeveloperPage on the app held by its icon listener.
 */
package unnamed;

public class MoreAppsOpenRunnable implements Runnable {
   public final MoreAppsClickListener listener;

   public MoreAppsOpenRunnable(MoreAppsClickListener listener) {
      this.listener = listener;
   }

   @Override public void run() {
      listener.app.openDeveloperPage();
   }
}
