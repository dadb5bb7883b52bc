/*
 * Resolves each asset path to a ZipFileHandle on one shared ZipFile, so a loader using this reads
 * entries from that archive.
 */
package unnamed;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.zip.ZipFile;

public class ZipFileProvider implements FileHandleResolver {
   public ZipFile zipFile;

   public ZipFileProvider(ZipFile zipFile) {
      this.zipFile = zipFile;
   }

   @Override
   public FileHandle resolve(String entryPath) {
      return new ZipFileHandle(this.zipFile, entryPath);
   }
}
