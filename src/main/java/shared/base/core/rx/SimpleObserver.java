package shared.base.core.rx;

import app.rx.SimpleSubscriber;

/** app.rx.SimpleSubscriber (onNext only; completion ignored, an error reported) under the name the pickers use. */
public abstract class SimpleObserver<T> extends SimpleSubscriber<T> {
}
