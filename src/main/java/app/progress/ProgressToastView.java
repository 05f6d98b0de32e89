/*
 * Contract shared by the progress views: start, update and cancel a progress indicator and show
 * dialogs, messages and toasts; ProgressTransformer drives it around an Observable.
 */
package app.progress;

import androidx.annotation.StringRes;

/**
 * 集合 Progress,Dialog, Toast的显示
 */
public interface ProgressToastView {

    void cancel();

    boolean isShowing();

    void showProgress(String msg, boolean cancelable);

    void showProgressRes(@StringRes int msgRes);

    void showProgressResCancelable(@StringRes int msgRes, boolean cancelable);

    void showDialog(String title, String msg);

    void showFormattedMessageRes(@StringRes int resId, Object... params);

    void showMessageRes(@StringRes int resId);

    void showToast(String msg);

    void updateProgressText(String string);
}
