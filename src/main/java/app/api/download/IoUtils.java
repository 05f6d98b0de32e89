package app.api.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams.
 */
public class IoUtils {

    /** Closes a stream, if there is one, and ignores a failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
