package app.json.callback;

/**
 * Mixes input events with start, progress and finish notifications.
 */
public interface TextCallback {
    /**
     * 提交内容
     *
     * @param content 提交内容
     */
    void onSubmit(String content);

    /**
     * @param into 输入变化
     */
    void onInputChanged(String input);

    void onStart();

    void onFinish();

    void onProgress(int progress);
}
