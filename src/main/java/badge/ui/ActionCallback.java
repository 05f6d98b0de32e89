package badge.ui;

/**
 * Reports the server result of an action and whether the UI change must be rolled back.
 */
public interface ActionCallback {

    /**
     * 活动结束，服务器返回结果
     *
     * @param needRollback 是否需要回滚UI操作
     */
    void onActionDone(String msg, boolean needRollback);
}
