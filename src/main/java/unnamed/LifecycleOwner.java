package unnamed;

/**
 * Anything exposing its Lifecycle through this one accessor.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
