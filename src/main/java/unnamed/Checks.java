/*
 * Rejects null and empty strings; a string of only spaces passes.
 */
package unnamed;

/**
 * Argument checks that throw IllegalArgumentException with the caller's message.
 */
public final class Checks {
    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
