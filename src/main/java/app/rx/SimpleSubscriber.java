package app.rx;

import co.evterix.app.util.RxJavaPluginUtils;
import rx.Subscriber;

/**
 * A Subscriber that only needs onNext: completion is ignored and an error is reported.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPluginUtils.handleError(e);
    }
}
