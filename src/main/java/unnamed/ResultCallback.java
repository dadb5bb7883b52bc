/*
 * Pairs a name with a handler that is given a BinaryWriter.
 */
package unnamed;

public interface ResultCallback {
    String getName();

    void handle(BinaryWriter writer);
}
