/*
 * Adapts a CommonFunctionActivity to RxJava's ObservableOnSubscribe: each subscription passes its
 * emitter to the activity's computeCacheSizeSafely, which then decides which Long values to emit.
 */
package app.commonfunction;

import co.evterix.app.ui.more.setting.CommonFunctionActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CommonFunctionSubscriber implements ObservableOnSubscribe<Long> {
    public final CommonFunctionActivity activity;

    public CommonFunctionSubscriber(CommonFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Long> emitter) {
        activity.computeCacheSizeSafely(emitter);
    }
}
