package app.core.other.search.subscribe;

import co.evterix.other.search.viewmodel.SearchViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/** Adds a search word to the recent ones when subscribed, and emits them all. */
public final class AddRecentTagOnSubscribe implements ObservableOnSubscribe<List<String>> {
    public final SearchViewModel viewModel;
    public final String tagName;

    public AddRecentTagOnSubscribe(SearchViewModel viewModel, String tagName) {
        this.viewModel = viewModel;
        this.tagName = tagName;
    }

    @Override
    public void subscribe(ObservableEmitter<List<String>> emitter) {
        viewModel.saveHistorySafely(tagName, emitter);
    }
}
