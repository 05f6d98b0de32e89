/*
 * Reports how a load ends, by url: loaded with file path and status, failed, or cancelled.
 */
package app.callback.event;

public interface LoadCallback {
    /**
     * 加载成功
     */
    void onLoaded(String filePath, int status, String url);

    /**
     * 加载失败
     */
    void onFailed(String url);

    /**
     * 取消
     */
    void onCancelled(String url);
}
