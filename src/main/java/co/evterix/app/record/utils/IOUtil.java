/*
 * Closes any Closeable and skips null; a failed close is logged through LogUtils.e and not
 * rethrown, so callers need no try block.
 */
package co.evterix.app.record.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public class IOUtil {
    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }
}
