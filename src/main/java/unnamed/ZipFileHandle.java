/*
 * Wraps one ZipFile entry as a libGDX FileHandle. The constructor turns backslashes into slashes
 * and looks the entry up once, and every later query reads that stored entry. read opens a stream
 * on the entry, while child, sibling and parent build new handles on the same ZipFile by editing
 * the path string.
 */
package unnamed;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A read-only FileHandle onto one entry of a ZipFile; its path is the entry's name in the zip, and
 * the handles it leads to (child, sibling, parent) stay inside the same zip.
 */
public class ZipFileHandle extends FileHandle {
    public final ZipFile zipFile;
    public final ZipEntry entry;

    public ZipFileHandle(ZipFile zipFile, String path) {
        // Zip entry names use forward slashes, so a path given as a\b.png is looked up as a/b.png.
        super(path.replace('\\', '/'), FileType.Classpath);
        this.zipFile = zipFile;
        // A null entry marks a missing file: exists, isDirectory and length then give false or 0,
        // and read throws.
        this.entry = zipFile.getEntry(path());
    }

    @Override
    public InputStream read() {
        if (entry == null) {
            throw new GdxRuntimeException("File not found: " + path() + " in " + zipFile.getName());
        }
        try {
            return zipFile.getInputStream(entry);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + path() + " in " + zipFile.getName(), ex);
        }
    }

    @Override
    public boolean exists() {
        return entry != null;
    }

    @Override
    public boolean isDirectory() {
        return entry != null && entry.isDirectory();
    }

    @Override
    public long length() {
        return entry != null ? entry.getSize() : 0;
    }

    @Override
    public FileHandle child(String name) {
        // The empty path stands for the zip root, so a child of the root is the bare name rather
        // than "/name".
        return new ZipFileHandle(zipFile, path().isEmpty() ? name : path() + "/" + name);
    }

    @Override
    public FileHandle sibling(String name) {
        return parent().child(name);
    }

    @Override
    public FileHandle parent() {
        // The parent comes from java.io.File, which may use the platform separator; the
        // constructor turns any backslashes back into slashes. A top-level entry has no parent and
        // maps to the root path "".
        File parent = file().getParentFile();
        return new ZipFileHandle(zipFile, parent == null ? "" : parent.getPath());
    }
}
