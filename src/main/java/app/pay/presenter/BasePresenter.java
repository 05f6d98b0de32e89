/*
 * Generic presenter that holds a view of type T and tracks RxJava 1 subscriptions so they can be
 * cancelled together. Subscribers built from the inner PresenterSubscriber register themselves
 * with the enclosing presenter in their constructors. destroy() marks the presenter destroyed and
 * unsubscribes every tracked subscription, while pause() only prunes those already finished. The
 * hooks for saving and restoring state and for resume are empty.
 */
package app.pay.presenter;

import android.os.Bundle;

import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class BasePresenter<T> implements PresenterLifecycle {

    /**
     * Duplicates are kept, and an entry stays until pause() finds it unsubscribed or
     * unsubscribeAll() clears the list.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    private T view;

    private boolean destroyed;

    public BasePresenter(T view) {
        this.view = view;
    }

    public static void attach(BasePresenter presenter, Subscription subscription) {
        presenter.addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unlike RxPresenter, only the list is cleared afterward, so the presenter keeps tracking
     * subscriptions added after this call.
     */
    public void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    public T getView() {
        return view;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * The runnable runs inside the subscribe callback, which subscribeOn moves to the Android main
     * thread; the subscriber ignores items, and none are emitted anyway.
     */
    public void runOnMainThread(final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter objectObservableEmitter) {
                runnable.run();
                objectObservableEmitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });
    }

    public void setView(T view) {
        this.view = view;
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void destroy() {
        destroyed = true;
        unsubscribeAll();
    }

    @Override
    public void resume() {

    }

    /**
     * Pruning only: finished subscriptions are removed through the iterator so the list does not
     * keep them, and live ones keep running.
     */
    @Override
    public void pause() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = iterator.next();
            if (subscription.isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    /**
     * Inner class, so each instance is bound to the presenter that created it and attaches itself
     * to that presenter during construction; the no-argument form uses a NoOpProgressView, and the
     * one-view form passes true for showErrorEnabled. Its T shadows the presenter's T.
     */
    public abstract class PresenterSubscriber<T> extends ProgressSubscriber<T> {
        public PresenterSubscriber() {
            super(new NoOpProgressView());
            attach(BasePresenter.this, this);
        }

        public PresenterSubscriber(ProgressToastView progressView) {
            super(progressView, true);
            attach(BasePresenter.this, this);
        }

        public PresenterSubscriber(ProgressToastView progressView, boolean showErrorEnabled) {
            super(progressView, showErrorEnabled);
            attach(BasePresenter.this, this);
        }
    }
}
