/*
 * Adapts AdvertPresenter to ObservableOnSubscribe for loadFeedAdverts: each subscription calls
 * fetchFeedAdverts, which emits one list of picks and completes, so every subscriber gets fresh
 * random picks.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class FeedAdvertSource implements ObservableOnSubscribe<List<Advert>> {
    public final AdvertPresenter presenter;

    public FeedAdvertSource(AdvertPresenter advertPresenter) {
        this.presenter = advertPresenter;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        this.presenter.fetchFeedAdverts(emitter);
    }
}
