/*
 * Acts as an RxJava 2 Observable source. On each subscription it passes the emitter and the stored
 * race id to MatchLiveView.buildShareContentSafely, and leaves all emission to that method.
 */
package app.match.live.helper;

import co.evterix.app.view.event.ui.MatchLiveView;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class MatchLiveSubscriber implements ObservableOnSubscribe {
    public final MatchLiveView matchLiveView;

    public final int raceId;

    public MatchLiveSubscriber(MatchLiveView matchLiveView, int raceId) {
        this.matchLiveView = matchLiveView;
        this.raceId = raceId;
    }

    @Override
    public void call(Object t) {
        // Both call overloads only forward to the interface's bridge.
        call((Subscriber) t);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableOnSubscribe.super.call(subscriber);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Runs once per subscriber, so every subscription calls the view again.
        matchLiveView.buildShareContentSafely(raceId, observableEmitter);
    }
}
