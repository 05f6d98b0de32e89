package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded archives (DownloadHelper).
 */
public class ZipUtils {

    /** Unpacks the whole archive into dir. */
    public static void unzip(File zip, String dir) throws IOException {
        unzipFolder(zip, dir, null);
    }

    /** Unpacks the archive into dir, leaving out the entries under the folder deleteDir. */
    public static void unzipFolder(File zip, String dir, String deleteDir) throws IOException {
        String skip = deleteDir == null || deleteDir.isEmpty() ? null
                : (deleteDir.endsWith("/") ? deleteDir : deleteDir + "/");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                if (skip != null && (name.startsWith(skip) || name.equals(deleteDir))) continue;
                File out = new File(dir, name);
                String root = new File(dir).getCanonicalPath();
                String path = out.getCanonicalPath();
                if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                    throw new IOException("Entry outside target folder: " + name);
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
                }
            }
        }
    }
}
