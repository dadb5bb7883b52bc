/*
 * Single-method callback taking a view with its wrapped insets and returning wrapped insets.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper applyInsets(
        View view, WindowInsetsWrapper insets);
}
