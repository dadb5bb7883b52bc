/*
 * Runnable that reaches GameApp through its listener's app field and calls openDeveloperPage.
 */
package unnamed;

public class MoreAppsButtonRunnable implements Runnable {
   public final MoreAppsButtonClickListener listener;

   public MoreAppsButtonRunnable(MoreAppsButtonClickListener listener) {
      this.listener = listener;
   }

   @Override public void run() {
      listener.app.openDeveloperPage();
   }
}
