/*
 * Interface exposing an androidx Lifecycle through its single getLifecycle method.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
