/*
 * An RxJava 2 source that passes its emitter to SearchViewModel.clearHistorySafely on each
 * subscription. What the emitter then receives is up to that method.
 */
package app.core.other.search.subscribe;

import co.evterix.other.search.viewmodel.SearchViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Clears the recent search words when subscribed. */
public final class ClearStatusOnSubscribe implements ObservableOnSubscribe<Void> {
    public final SearchViewModel viewModel;

    public ClearStatusOnSubscribe(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void subscribe(ObservableEmitter<Void> emitter) {
        // Runs again for every subscriber.
        viewModel.clearHistorySafely(emitter);
    }
}
