package app.shoe.observe;

import interop.observable.ObservableCallHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

/**
 * Stateless subscribe source. The single shared instance is reused by every observeShoeSize
 * subscription.
 */
public final class ShoeOnSubscribe implements ObservableOnSubscribe {
    public static final ShoeOnSubscribe instance = new ShoeOnSubscribe();

    // RxJava 1 entry points, forwarded to the shared helper
    @Override
    public void call(Object o) {
        ObservableCallHelper.invokeAction(this, o);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableCallHelper.invokeSubscribe(this, subscriber);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Emits one starting-shoe list, then completes. Load failures arrive as onError.
        ShoeListPresenter.emitShoeList(observableEmitter);
    }
}
