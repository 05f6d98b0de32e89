/*
 * Wraps an Observable so that a ProgressToastView follows it. The loading text is set on
 * subscribe, and on error or completion the view is cancelled. The error message is also toasted
 * unless that was turned off in the constructor.
 */
package app.progress;

import androidx.annotation.StringRes;

import app.util2.ResourceUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import rx.Observable;

/**
 * 展示Observable的处理过程
 */
public class ProgressTransformer {

    public ProgressToastView progressView;
    public boolean toastOnError;

    public ProgressTransformer(ProgressToastView progressToastView) {
        this(progressToastView, true);
    }

    public ProgressTransformer(ProgressToastView progressToastView, boolean isToastWhenError) {
        this.progressView = progressToastView;
        this.toastOnError = isToastWhenError;
        // Runs after the fields are set, but still throws for a null view, so no instance with a
        // null view is ever returned.
        Objects.requireNonNull(progressToastView, "progressToastView==null");
    }

    private void showLoadingContent(String content) {
        progressView.updateProgressText(content);
    }

    /**
     * 失败时的处理，隐藏等待框，并显示错误信息
     */
    private void onError(Throwable e) {
        progressView.cancel();
        // Toasts e.getMessage(), which can be null for exceptions built without a message.
        if(toastOnError)progressView.showToast(e.getMessage());
    }

    /**
     * 完成时的处理 取消等待条
     */
    private void onComplete() {
        progressView.cancel();
    }

    public <T> Observable<T> withProgress(Observable<T> source, @StringRes int loadingRes) {
        String loadingContent = ResourceUtils.getString(loadingRes);
        return withProgressText(source, loadingContent);
    }

    public <T> Observable<T> withProgressText(Observable<T> source, final String loadingContent) {
        // doOnSubscribe runs on the subscribing thread, but doOnError and doOnCompleted come after
        // observeOn, so cancel and the toast run on the main thread.
        return source
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingContent(loadingContent))
                .doOnError(e -> onError(e))
                .doOnCompleted(() -> onComplete());



    }

}
