/*
 * Callback receiving lists of string items when items are added or removed.
 */
package unnamed;

import java.util.List;

public interface ItemCallback {

    void onItemsAdded(List<String> items);

    void onItemsRemoved(List<String> items);
}
