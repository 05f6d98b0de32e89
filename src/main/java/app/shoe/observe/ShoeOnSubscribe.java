/*
 * Stateless shared subscribe function used by ShoeListPresenter.observeShoeSize. subscribe hands
 * its emitter to ShoeListPresenter.emitShoeList, and call(Object) casts its argument to Subscriber
 * before forwarding it.
 */
package app.shoe.observe;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class ShoeOnSubscribe implements ObservableOnSubscribe {
    public static final ShoeOnSubscribe instance = new ShoeOnSubscribe();

    // RxJava 1 entry points, forwarded to the interface's bridge
    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableOnSubscribe.super.call(subscriber);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        ShoeListPresenter.emitShoeList(observableEmitter);
    }
}
