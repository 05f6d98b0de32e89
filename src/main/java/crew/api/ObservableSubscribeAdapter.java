package crew.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Each subscription is forwarded to the repository, which drives the emitter, so every subscriber
 * triggers a new call.
 */
public final class ObservableSubscribeAdapter implements ObservableOnSubscribe<String> {
    public final CrewStateRepository source;

    public ObservableSubscribeAdapter(CrewStateRepository source) {
        this.source = source;
    }

    @Override public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> observableEmitter) throws Exception {
        source.emitCrewState(observableEmitter);
    }
}
