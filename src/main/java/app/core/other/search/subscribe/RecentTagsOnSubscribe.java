/*
 * An RxJava 2 source that holds only the view model. On each subscription it passes the emitter to
 * SearchViewModel.loadHistorySafely, so every subscriber starts its own read.
 */
package app.core.other.search.subscribe;

import co.evterix.other.search.viewmodel.SearchViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/** Reads the recent search words when subscribed. */
public final class RecentTagsOnSubscribe implements ObservableOnSubscribe<List<String>> {
    public final SearchViewModel viewModel;

    public RecentTagsOnSubscribe(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void subscribe(ObservableEmitter<List<String>> emitter) {
        viewModel.loadHistorySafely(emitter);
    }
}
