package advert.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Defers to the presenter, so the feed list is rebuilt from the store on every subscription.
 */
public final class FeedAdvertSource implements ObservableOnSubscribe {
    public final AdvertPresenter presenter;

    public FeedAdvertSource(AdvertPresenter advertPresenter) {
        this.presenter = advertPresenter;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        this.presenter.fetchFeedAdverts(observableEmitter);
    }
}
