// Part of the RxJava 1/2 bridge that this app's code was built on (RxJava 2.2.19 has no such class):
// an RxJava 2 Disposable held as an RxJava 1 Subscription.
package io.reactivex.disposables;

import rx.Subscription;

public class DisposableSubscription implements Subscription {
    private final Disposable disposable;

    public DisposableSubscription(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void unsubscribe() {
        disposable.dispose();
    }

    @Override
    public boolean isUnsubscribed() {
        return disposable.isDisposed();
    }
}
