/*
 * Tests ZipUtils on a zip built in memory with 300 long-named entries and a 2000-character
 * comment. The central directory is therefore over 16384 bytes, and the end record sits 2000 bytes
 * before the end of the file. The directory's size and offset must be found, and computeFileCrc
 * must equal a CRC32 of the directory's bytes. Files too short to hold an end record, or holding
 * none, must raise ZipException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsAndChecksumsABigCentralDirectoryBehindALongComment() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String comment = "x".repeat(2000);
        int offset;
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.setComment(comment);
            for (int i = 0; i < 300; i++) {
                out.putNextEntry(new ZipEntry("an-entry-with-a-long-name-" + i + ".txt"));
            }
            out.closeEntry();
            // After closeEntry, only the entries have been written. close then writes the central
            // directory, so this count is where the directory starts.
            offset = bytes.size();
        }
        byte[] zip = bytes.toByteArray();
        // The directory ends where the 22-byte end record begins, and that record is followed by
        // the comment. Each 'x' is one byte, so the directory's length is the total minus 22,
        // minus 2000, minus offset.
        int size = zip.length - 22 - comment.length() - offset;
        CRC32 crc = new CRC32();
        crc.update(zip, offset, size);
        File file = tmp.newFile("a.zip");
        Files.write(file.toPath(), zip);

        ZipUtils.CentralDirectory dir;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            dir = ZipUtils.readCentralDirectory(in);
        }
        // Checks that the 300 long names really push the directory past 16384 bytes.
        assertTrue(size > 16384);
        assertEquals(Arrays.asList((long) size, (long) offset), Arrays.asList(dir.size, dir.offset));
        // The file CRC must equal the CRC32 of the directory bytes alone.
        assertEquals(crc.getValue(), ZipUtils.computeFileCrc(file));
    }

    @Test
    public void refusesFilesThatAreNotZips() throws Exception {
        File shortFile = tmp.newFile("short.bin");
        // Ten bytes are fewer than the 22 of an end record. A hundred zero bytes are long enough
        // but cannot contain the end record's signature.
        Files.write(shortFile.toPath(), new byte[10]);
        File zeros = tmp.newFile("zeros.bin");
        Files.write(zeros.toPath(), new byte[100]);

        assertThrows(ZipException.class, () -> ZipUtils.computeFileCrc(shortFile));
        assertThrows(ZipException.class, () -> ZipUtils.computeFileCrc(zeros));
    }
}
