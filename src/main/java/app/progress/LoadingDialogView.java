/*
 * Contract for an activity-bound helper that shows and dismisses progress and message dialogs and
 * toasts, and collects Rx subscriptions; DialogHelper implements it.
 */
package app.progress;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

import rx.Subscription;

public interface LoadingDialogView {

    /**
     * Collects a subscription so its owner can unsubscribe it at teardown.
     */
    void addRxTask(Subscription subscription);

    /**
     * 取消加载对话框（加载完成或加载失败）
     */
    void dismissProgressDialog();

    void dismissSimpleDialog();

    MaterialDialog showSimpleDialog(@StringRes int msg);

    MaterialDialog showSimpleDialog(String msg);

    /**
     * 显示加载对话框
     *
     * @param iscancelable 是否可以取消
     */
    MaterialDialog showProgressDialog(final String content, final boolean iscancelable);

    /**
     * showDelayed is in milliseconds; in DialogHelper a positive value defers the show, and a
     * dismiss before then cancels it.
     */
    MaterialDialog showProgressDialog(final String content, final boolean iscancelable, int showDelayed);

    /**
     * 显示加载对话框
     */
    MaterialDialog showProgressDialog(@StringRes int contentId, boolean iscancelable);

    /**
     * 显示加载对话框
     */
    MaterialDialog showProgressDialog(@StringRes int contentId);

    MaterialDialog showProgressDialog(String content);

    /**
     * 显示加载对话框
     */
    MaterialDialog showProgressDialog();

    /**
     * 显示提示toast
     */
    void showToast(String msg);

    void showToast(int resId);

    /**
     * 显示提示toast
     *
     * @param message  信息内容
     * @param duration 信息显示时长
     */
    void showToast(String message, int duration);
}
