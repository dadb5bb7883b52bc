/*
 * Deferred purchase step: when it runs, it passes the item op and the listener's owning dialog, as
 * callback, to requestHostCallback.
 */
package unnamed;

public class BuyRunnable implements Runnable {

    public final BuyButtonListener listener;
    public final String itemName;

    public BuyRunnable(BuyButtonListener li, String item) {
        this.listener = li;
        this.itemName = item;
    }

    @Override
    public void run() {
        BuyButtonListener b = listener;
        b.app.requestHostCallback(
                itemName, b.owner);
    }
}
