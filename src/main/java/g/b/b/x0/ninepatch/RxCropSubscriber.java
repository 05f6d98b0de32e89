/*
 * Bridges Observable creation to the photo cropper: each subscription passes the stored crop
 * request and the new emitter to runCrop; call casts its argument to Subscriber and defers to the
 * interface's default.
 */
package g.b.b.x0.ninepatch;

import co.evterix.app.utils.image.RxPhotoCrop;

import com.yalantis.ucrop.UCrop;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class RxCropSubscriber implements ObservableOnSubscribe {
    public final RxPhotoCrop cropper;
    public final UCrop uCrop;

    public RxCropSubscriber(RxPhotoCrop cropper, UCrop uCrop) {
        this.cropper = cropper;
        this.uCrop = uCrop;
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
        this.cropper.runCrop(this.uCrop, e);
    }
}
