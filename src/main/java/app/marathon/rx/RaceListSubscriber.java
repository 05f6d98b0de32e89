/*
 * Shared stateless ObservableOnSubscribe. Its subscribe passes each subscriber's emitter to
 * MarathonRaceListActivity.loadYearMonths, which does the emitting.
 */
package app.marathon.rx;

import co.evterix.app.ui.marathon.activity.MarathonRaceListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 订阅时交给 MarathonRaceListActivity 发射数据
 */
public final class RaceListSubscriber implements ObservableOnSubscribe {

    /**
     * One instance is enough because the class holds no state.
     */
    public static final RaceListSubscriber INSTANCE = new RaceListSubscriber();

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        MarathonRaceListActivity.loadYearMonths(emitter);
    }
}
