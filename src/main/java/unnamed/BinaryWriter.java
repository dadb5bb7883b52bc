/*
 * Declares a closable writer with keyed writes for strings, doubles, longs and byte arrays, plus
 * one unkeyed int write.
 */
package unnamed;

import java.io.Closeable;

public interface BinaryWriter extends Closeable
{
    public void writeString( int key, String value );

    public void writeDouble( int key, double val );

    public void writeLong( int key, long value );

    public void writeBytes( int key, byte[] value );

    public void writeInt( int val );
}
