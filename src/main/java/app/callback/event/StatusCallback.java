package app.callback.event;

/**
 * onStatusError reports the status at the moment of failure together with a description.
 */
public interface StatusCallback {
    /**
     * 通知当前的状态
     */
    void onStatusChanged(int status);

    /**
     * 触发异常
     *
     * @param status 当前的状态
     * @param msg    描述
     */
    void onStatusError(int status, String msg);
}
