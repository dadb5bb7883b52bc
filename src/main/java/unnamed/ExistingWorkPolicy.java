/*
 * Three constants, REPLACE, KEEP and APPEND, declared in that ordinal order.
 */
package unnamed;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND
}
