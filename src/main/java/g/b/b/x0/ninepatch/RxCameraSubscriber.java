/*
 * Bridges Observable creation to the camera caller: each subscription asks it to start a capture
 * for the stored source, handing over the new emitter; call casts its argument to Subscriber and
 * defers to the interface's default.
 */
package g.b.b.x0.ninepatch;

import co.evterix.app.utils.image.RxCameraCaller;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class RxCameraSubscriber implements ObservableOnSubscribe {
    public final RxCameraCaller caller;
    public final String source;

    public RxCameraSubscriber(RxCameraCaller caller, String source) {
        this.caller = caller;
        this.source = source;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableOnSubscribe.super.call(subscriber);
    }

    @Override
    public final void subscribe(ObservableEmitter e) {
        this.caller.requestCameraCapture(this.source, e);
    }
}
