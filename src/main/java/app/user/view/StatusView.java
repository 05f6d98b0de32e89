/*
 * View for status output: a code, item labels, a count, a toggle state by index, and failures or
 * errors paired with a code.
 */
package app.user.view;

public interface StatusView {
    void showCode(int code);
    void showItems(String[] items);
    void showCount(int count);
    void showToggle(boolean isOn, int toggleIndex);

    void showFailure(Throwable e, int code);
    void showError(Throwable e, int code);
}
