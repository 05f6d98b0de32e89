/*
 * Immutable EventBus message that carries a download's URL, its target file, the byte counts, a
 * state code and, for a failure, the error.
 */
package app.base.download.event;

import java.io.File;

/**
 * A download's state, posted on the EventBus: 1 in progress, 2 done, 3 failed, 4 service ended.
 */
public class DownloadEvent {
    private final String url;
    private final File file;
    private final long currentSize;
    private final long totalSize;
    /**
     * Stored as given; the constructor does not check the value against the four codes.
     */
    private final int state;
    private final Throwable throwable;

    /**
     * Leaves throwable null; only the six-argument form carries an error.
     */
    public DownloadEvent(String url, File file, long currentSize, long totalSize, int state) {
        this(url, file, currentSize, totalSize, state, null);
    }

    public DownloadEvent(String url, File file, long currentSize, long totalSize, int state, Throwable throwable) {
        this.url = url;
        this.file = file;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.state = state;
        this.throwable = throwable;
    }

    public String getUrl() { return url; }
    public File getFile() { return file; }
    public long getCurrentSize() { return currentSize; }
    public long getTotalSize() { return totalSize; }
    public int getState() { return state; }
    public Throwable getThrowable() { return throwable; }
}
