package unnamed;

import java.util.zip.ZipFile;

/**
 * Holds one ZipFile and hands it to every handle it creates.
 */
public class ZipFileProvider implements gi {
   public ZipFile zipFile;

   public ZipFileProvider(ZipFile zipFile) {
      this.zipFile = zipFile;
   }

   @Override
   public zj a(String entryPath) {
      return new ZipFileHandle(this.zipFile, entryPath);
   }
}
