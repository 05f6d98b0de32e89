/*
 * Progress subscriber that gives ShareException errors a share-specific pass before the normal
 * error handling of ProgressSubscriber.
 */
package app.share;

import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;

import co.evterix.app.utils.share.ShareException;

/**
 * 通用的分享失败处理
 */

public abstract class ShareSubscriber<T> extends ProgressSubscriber<T> {

    public ShareSubscriber(ProgressToastView progressToastView) {
        super(progressToastView);
    }

    public ShareSubscriber(ProgressToastView progressToastView, boolean throwExceptionOfFinish) {
        super(progressToastView, throwExceptionOfFinish);
    }

    @Override
    public void onError(Throwable e) {
        // handleShareException returns true to consume the error; any other exception type, or a
        // false result, goes on to super.onError.
        boolean shouldContinueHandleError = true;
        if (e instanceof ShareException) {//分享异常
            shouldContinueHandleError = !handleShareException(((ShareException) e));
        }

        if (shouldContinueHandleError) {
            super.onError(e);
        }
    }

    /**
     * The default hides the progress view and shows a cancel toast when the action is -1, then
     * returns false so the parent still handles the error. Override it and return true to stop
     * that.
     */
    public boolean handleShareException(ShareException e) {
        setProgressVisible(false);
        if (e.getAction() == -1) {//用户取消
            ShareToast.showToast("分享取消");
        }
        return false;
    }
}
