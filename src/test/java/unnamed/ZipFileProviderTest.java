/*
 * Checks that ZipFileProvider resolves paths inside an open ZipFile to libGDX FileHandles. A zip
 * is written with a directory entry, a font file and its page image. The font is then resolved
 * through a backslash path and read, along with its sibling, a missing entry and its parent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileProviderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resolvesEntriesOfAZipAsFileHandles() throws Exception {
        File file = tmp.newFile("assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // The directory gets its own entry; the test expects the font's parent to report a
            // directory.
            out.putNextEntry(new ZipEntry("fonts/"));
            out.putNextEntry(new ZipEntry("fonts/menu.fnt"));
            out.write("page file=menu.png".getBytes());
            out.putNextEntry(new ZipEntry("fonts/menu.png"));
            out.write(new byte[] {1, 2});
        }
        try (ZipFile zip = new ZipFile(file)) {
            ZipFileProvider provider = new ZipFileProvider(zip);
            // A backslash separator must resolve to the entry stored as "fonts/menu.fnt".
            FileHandle font = provider.resolve("fonts\\menu.fnt");

            assertEquals("page file=menu.png", font.readString());
            // sibling must find the image next to the font inside the same zip.
            assertArrayEquals(new byte[] {1, 2}, font.sibling("menu.png").readBytes());
            // A missing entry gives a handle whose exists() is false rather than an exception.
            assertFalse(provider.resolve("fonts/none.png").exists());
            assertTrue(font.parent().isDirectory());
        }
    }
}
