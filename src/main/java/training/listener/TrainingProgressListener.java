/*
 * Callback contract for loading start, stop and finish, an int week progress, cancellation and
 * completed video downloads.
 */
package training.listener;

public interface TrainingProgressListener {

    void onStartLoading();

    void onStopLoading();

    void onLoadFinished();

    void onProgress(int weekProgress);

    void onCancel();

    void onAllVideosDownloaded();
}
