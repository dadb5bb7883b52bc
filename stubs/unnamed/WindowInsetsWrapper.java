// Stand-in for androidx.core.view.WindowInsetsCompat: wraps the platform's WindowInsets.
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }
}
