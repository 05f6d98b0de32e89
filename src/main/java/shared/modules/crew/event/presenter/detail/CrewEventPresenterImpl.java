/*
 * Shows an event's detail cache-first: a stored copy goes to the view immediately, then the
 * network answer overwrites both the store and the screen, so onEventDetailLoaded can fire twice
 * for one call. Sign-ups bypass the cache completely and report success or failure through
 * onJoinResult.
 */
package shared.modules.crew.event.presenter.detail;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;
import crew.api.CrewEventApi;
import crew.api.CrewEventAppApi;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import shared.modules.crew.data.cache.crew.event.CrewEventCacheKey;
import shared.modules.crew.ui.view.event.CrewEventDetailView;

/**
 * The detail kept from the last load shows at once; the server's answer replaces it and is kept in
 * its place. A sign-up's answer goes to the view as it is.
 */
public class CrewEventPresenterImpl implements CrewEventPresenter {
    private final CrewEventDetailView view;
    /**
     * The stored key uses this object's uid and crewId, not the crewId passed to loadEventDetail,
     * which goes only to the request. For example, uid 5, crew 12 and event "a1" give
     * "crew_event_detail_5_12_a1".
     */
    private final CrewEventCacheKey cacheKey;
    private final PreferenceStore store = PreferenceStore.open("crew_event_detail");
    private final CrewEventAppApi detailApi = ApiFactory.create(CrewEventAppApi.class);
    private final CrewEventApi eventApi = ApiFactory.create(CrewEventApi.class);

    public CrewEventPresenterImpl(CrewEventDetailView view, CrewEventCacheKey cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    @Override
    public void loadEventDetail(int crewId, final String eventId) {
        // Read once, before the request, so the cached and the fresh delivery report the same
        // sign-in state even if it changes meanwhile.
        final boolean isLogin = !LoginUserHolder.isGuest();
        CrewEventDetailEntity cached = store.getObject(cacheKey.forEvent(eventId), CrewEventDetailEntity.class);
        if (cached != null) {
            view.onEventDetailLoaded(isLogin, cached);
        }
        detailApi.loadEventDetail(crewId, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CrewEventDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request does not clear or hide the cached detail already shown.
                        view.onLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(CrewEventDetailEntity detail) {
                        // Saved before the view is told, so a reload started from that callback
                        // finds this copy in the store.
                        store.putObject(cacheKey.forEvent(eventId), detail);
                        view.onEventDetailLoaded(isLogin, detail);
                    }
                });
    }

    @Override
    public void applyForEvent(int crewId, String eventId, String keyValue) {
        eventApi.joinEvent(crewId, eventId, keyValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sign-up passes the exception's message; a successful one passes
                        // the server's message.
                        view.onJoinResult(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String message) {
                        view.onJoinResult(true, message);
                    }
                });
    }
}
