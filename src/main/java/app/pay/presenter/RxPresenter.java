/*
 * Presenter base that collects subscriptions in one CompositeSubscription so a single
 * unsubscribe() call cancels them all. ToastSubscriber subclasses add themselves during
 * construction, and RxJava 2 disposables are wrapped to fit the same set.
 */
package app.pay.presenter;

import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;

import co.evterix.app.exception.NoDataFieldException;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.DisposableSubscription;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter implements Unsubscribable {
    public CompositeSubscription subscriptions;

    public RxPresenter() {
        subscriptions = new CompositeSubscription();
    }

    public static void attach(RxPresenter presenter, Subscription subscription) {
        presenter.addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(new DisposableSubscription(disposable));
    }

    /**
     * Once a CompositeSubscription is unsubscribed it unsubscribes anything added later, so
     * subscribers created after this call are cancelled at once.
     */
    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * Non-static inner class: subclasses in other files must name the outer presenter, as in
     * presenter.super(view), which is what ties each subscriber to that presenter's set.
     */
    public abstract class ToastSubscriber<T> extends ProgressSubscriber<T> {
        public ToastSubscriber() {
            super(new NoOpProgressView());
            attach(RxPresenter.this, this);
        }

        public ToastSubscriber(ProgressToastView progressView) {
            super(progressView, true);
            attach(RxPresenter.this, this);
        }

        public ToastSubscriber(ProgressToastView progressView, boolean showErrorEnabled) {
            super(progressView, showErrorEnabled);
            attach(RxPresenter.this, this);
        }

        public boolean isNoDataError(Throwable throwable) {
            return throwable.getCause() instanceof NoDataFieldException || throwable instanceof NoDataFieldException;
        }
    }
}
