// Stands in for RxJava 2's io.reactivex.ObservableOnSubscribe in the form this app's code was built on:
// it is also an RxJava 1 Observable.OnSubscribe, so rx.Observable.create(...) takes it; each RxJava 1
// subscriber is handed to subscribe(...) as an ObservableEmitter. Loaded before the jar's copy, whose
// one abstract method it keeps.
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

public interface ObservableOnSubscribe<T> extends rx.Observable.OnSubscribe<T> {
    void subscribe(ObservableEmitter<T> emitter) throws Exception;

    @Override
    default void call(Subscriber<? super T> subscriber) {
        SubscriberEmitter<T> emitter = new SubscriberEmitter<>(subscriber);
        try {
            subscribe(emitter);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            emitter.tryOnError(e);
        }
    }
}

/** An RxJava 1 subscriber seen as an RxJava 2 emitter: nothing reaches it once it has unsubscribed. */
final class SubscriberEmitter<T> implements ObservableEmitter<T> {
    private final Subscriber<? super T> subscriber;

    SubscriberEmitter(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(T value) {
        if (!subscriber.isUnsubscribed()) subscriber.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        if (!tryOnError(error)) io.reactivex.plugins.RxJavaPlugins.onError(error);
    }

    @Override
    public boolean tryOnError(Throwable error) {
        if (subscriber.isUnsubscribed()) return false;
        subscriber.onError(error);
        return true;
    }

    @Override
    public void onComplete() {
        if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
    }

    @Override
    public void setDisposable(Disposable disposable) {
        subscriber.add(Subscriptions.create(disposable::dispose));
    }

    @Override
    public void setCancellable(Cancellable cancellable) {
        subscriber.add(Subscriptions.create(() -> {
            try {
                cancellable.cancel();
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        }));
    }

    @Override
    public boolean isDisposed() {
        return subscriber.isUnsubscribed();
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return this;
    }
}
