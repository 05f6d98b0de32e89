package lib.core.crew.presenter.crew.discover;

import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.api.CrewStateRepository;
import crew.cache.CrewStateCache;
import lib.core.crew.ui.view.crew.CrewListView;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the user's crew state (structure/getMyCrewInfo), keeps it with the cached states and shows
 * it; when the server can't be reached, the state kept on the phone is shown.
 */
public class CrewStatePresenterImpl implements CrewStatePresenter {
    private final CrewListView view;
    private final CrewStateRepository repository = new CrewStateRepository();

    public CrewStatePresenterImpl(CrewListView view) {
        this.view = view;
    }

    @Override
    public void loadCrewState() {
        repository.loadCrewState().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<CrewStateV2>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showCrewState(new CrewStateCache().getCurrentState());
            }

            @Override
            public void onNext(CrewStateV2 crewState) {
                new CrewStateCache().addState(crewState);
                view.showCrewState(crewState);
            }
        });
    }
}
