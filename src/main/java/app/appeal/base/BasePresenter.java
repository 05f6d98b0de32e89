/*
 * Gives presenters a Context and one CompositeSubscription that gathers their Rx subscriptions so
 * they can be cancelled together.
 */
package app.appeal.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {

    public Context context;
    public CompositeSubscription subscriptions;

    public BasePresenter(Context context) {
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * The composite stays unsubscribed afterwards, so any subscription added later is cancelled at
     * once.
     */
    public void unsubscribeAll() {
        subscriptions.unsubscribe();
    }
}
