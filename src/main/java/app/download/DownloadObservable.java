/*
 * Holds the arguments of downloadAndMove as final fields, so a named ObservableOnSubscribe can
 * pass them to DownloadHelper.downloadUnzipEmit when subscribed; each subscription runs the whole
 * download, unzip and move again.
 */
package app.download;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class DownloadObservable implements ObservableOnSubscribe<DownloadHelper.ProgressInfo> {
    /**
     * When false, progress callbacks are dropped and the subscriber sees only completion or an
     * error.
     */
    public final boolean returnProgress;
    public final String url;
    public final File file;
    public final String unZipFilePath;
    public final String fromFile;
    public final String toFile;

    public DownloadObservable(boolean returnProgress, String url, File file, String unZipFilePath, String fromFile, String toFile) {
        this.returnProgress = returnProgress;
        this.url = url;
        this.file = file;
        this.unZipFilePath = unZipFilePath;
        this.fromFile = fromFile;
        this.toFile = toFile;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        // Failures inside the helper's try are already emitted as onError; only exceptions thrown
        // before it propagate out of subscribe.
        DownloadHelper.downloadUnzipEmit(returnProgress, url, file, unZipFilePath, fromFile, toFile, emitter);
    }
}
