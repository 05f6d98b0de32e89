/*
 * Reports a save's result: path, code and local flag, or an error status with url.
 */
package app.callback.event;

public interface SaveCallback {
    void onSaved(String path, int what, boolean local);

    /**
     * 失败
     */
    void onError(int status, String url);
}
