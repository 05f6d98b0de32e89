/*
 * Reports a sync's result, progress values, or failure code and message.
 */
package app.watch.sync;

public interface WatchSyncCallback<T> {
    void onSuccess(T runRecord);
    void onProgress(int progress);
    void onFailure(int code, String errorMessage);
}
