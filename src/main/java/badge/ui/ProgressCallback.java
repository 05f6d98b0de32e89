package badge.ui;

/**
 * Single-method callback invoked when a count changes.
 */
public interface ProgressCallback {
    /**
     * @param count 改变后的值，本次增加的值
     */
    void onCountChanged(int count);
}
