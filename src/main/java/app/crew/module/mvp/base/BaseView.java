package app.crew.module.mvp.base;

/**
 * A crew screen's messages and progress dialog.
 */
public interface BaseView {
    void showToast(String message);

    void dismissDialog();
}
