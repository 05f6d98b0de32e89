package app.main.core.data.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A folder of text files, one a key: the API clients keep their cached answers here, in a
 * sub-folder a user.
 */
public class FileManager {
    private final File dir;

    public FileManager(File dir) {
        this.dir = dir;
    }

    /** The sub-folder of this one that holds the given user's files. */
    public FileManager forUser(String uid) {
        return new FileManager(new File(dir, uid));
    }

    /** The text stored under the key, or null when there is none. */
    public String read(String key) throws IOException {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }

    public File getDirectory() {
        return dir;
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }

    public void write(String key, String text) throws IOException {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
