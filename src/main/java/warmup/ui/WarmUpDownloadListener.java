/*
 * Callbacks for a download's start, progress, finish and failure.
 */
package warmup.ui;

public interface WarmUpDownloadListener {

        void onStart();
        void onProgress(double precent, long fileSize, long contentLength);
        void onFinish();
        void onFail();
}
