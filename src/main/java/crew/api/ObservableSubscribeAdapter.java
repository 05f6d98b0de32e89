/*
 * Adapts RxJava 2 Observable.create: subscribe hands each emitter straight to the subclass's
 * emitWithParser, and the repository given at construction stays reachable as source.
 */
package crew.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class ObservableSubscribeAdapter<T> implements ObservableOnSubscribe<T> {
    public final CrewStateRepository source;

    public ObservableSubscribeAdapter(CrewStateRepository source) {
        this.source = source;
    }

    public abstract void emitWithParser(ObservableEmitter<T> emitter);

    @Override public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> observableEmitter) throws Exception {
        emitWithParser(observableEmitter);
    }
}
