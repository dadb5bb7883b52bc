package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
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
    public void crcCoversTheCentralDirectoryOnly() throws Exception {
        File zip = tmp.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("one.txt"));
            out.write("first".getBytes());
            out.putNextEntry(new ZipEntry("two.txt"));
            out.write("second".getBytes());
            out.setComment("a comment");
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        ZipUtils.CentralDirectory dir;
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(zip, "r")) {
            dir = ZipUtils.readCentralDirectory(in);
        }
        CRC32 crc = new CRC32();
        crc.update(bytes, (int) dir.offset, (int) dir.size);

        assertEquals(crc.getValue(), ZipUtils.computeFileCrc(zip));
    }

    @Test
    public void refusesFilesThatAreNotZips() throws Exception {
        File shortFile = tmp.newFile("short.bin");
        Files.write(shortFile.toPath(), new byte[10]);
        File zeros = tmp.newFile("zeros.bin");
        Files.write(zeros.toPath(), new byte[100]);

        assertThrows(ZipException.class, () -> ZipUtils.computeFileCrc(shortFile));
        assertThrows(ZipException.class, () -> ZipUtils.computeFileCrc(zeros));
    }
}
