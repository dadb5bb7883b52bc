package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipUtils {

    /**
     * Holds the fields of the Zip file central directory.
     */
    public static class CentralDirectory {
        public long size;
        public long offset;
    }

    /**
     * Computes the CRC32 value of the central directory bytes.
     *
     * @param in    a {@code RandomAccessFile} opened on the Zip file
     * @param dir   the location of the central directory
     * @return the CRC32 value
     * @throws IOException if an error occurs reading the file
     */
    public static long computeCrc(RandomAccessFile in, CentralDirectory dir) throws IOException {
        CRC32 crc = new CRC32();
        // Reads at most size bytes in 16 KiB chunks. If end of file comes first (read returns -1),
        // the CRC covers only what was read.
        final int bufSize = 16384;
        byte[] buf = new byte[bufSize];
        long size = dir.size;
        in.seek(dir.offset);
        int r = in.read(buf, 0, (int) Math.min(bufSize, size));
        while (r != -1) {
            crc.update(buf, 0, r);
            size -= r;
            // When size is 0, the first read asks for 0 bytes and the loop exits here, giving the
            // CRC of no bytes.
            if (size == 0) {
                break;
            }
            r = in.read(buf, 0, (int) Math.min(bufSize, size));
        }
        return crc.getValue();
    }

    /**
     * Reads the {@code END OF CENTRAL DIRECTORY} segment from the given file.
     * Returns the contents as an {@link CentralDirectory}.
     *
     * @param in {@code RandomAccessFile} opened for the Zip archive
     * @return the Zip file's {@code CentralDirectory} segment, expanded for
     *         use by this class
     * @throws IOException  if an error occurs reading the file
     * @throws ZipException if the file is too short or no End Of Central Directory signature is found
     */
    public static CentralDirectory readCentralDirectory(RandomAccessFile in)
            throws IOException, ZipException {

        // Scan back, looking for the End Of Central Directory field.
        long scanOffset = in.length() - 22;
        // 22 bytes is the smallest possible End Of Central Directory record.
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + in.length());
        }

        // Search at most 64 KiB back from the last possible position.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // End Of Central Directory signature
        int eocdSig = Integer.reverseBytes(0x06054b50);
        // readInt is big-endian, so the little-endian signature is compared with its bytes
        // reversed.
        while (true) {
            in.seek(scanOffset);
            if (in.readInt() == eocdSig) {
                break;
            }
            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Skip the four 2-byte fields before the central directory size.
        in.skipBytes(2);
        in.skipBytes(2);
        in.skipBytes(2);
        in.skipBytes(2);
        CentralDirectory dir = new CentralDirectory();
        // Both fields are unsigned little-endian 32-bit values. Masking keeps 0xFFFFFFFF as
        // 4294967295 instead of -1.
        dir.size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
        dir.offset = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;

        return dir;
    }

    /**
     * Computes a CRC32 of the central directory of the given Zip file.
     *
     * @param zipFile the Zip file on which to compute the CRC32
     * @return the unsigned value of the computed CRC32
     * @throws IOException if an error occurs reading the file
     */
    public static long computeFileCrc(File zipFile)
            throws IOException {

        // The file is closed in finally even when the signature is not found.
        RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
        try {
            CentralDirectory dir = readCentralDirectory(raf);

            return computeCrc(raf, dir);
        } finally {
            raf.close();
        }

    }
}
