/*
 * Fetches one tier level through CrewRepository, which uses its own crew when crewId is 0, and
 * hands the result to the view on the main thread.
 */
package co.evterix.crew.presenter.crew;

import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.ui.crew.CrewLayerView;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The crew's tier level at a node (structure/getCrewNode), shown with whether levels lie under it.
 */
public class CrewLayerSelectPresenter implements CrewLayerPresenter {
    private final CrewLayerView view;
    private final CrewRepository repository;

    public CrewLayerSelectPresenter(CrewLayerView view, CrewRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadCrewLayer(int crewId, int nodeId, int uid) {
        // onError is not overridden here, so the view gets no call when loading fails.
        repository.getCrewLayer(crewId, nodeId, uid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CrewLayer>() {
                    @Override
                    public void onNext(CrewLayer layer) {
                        // The flag is true only when childList is non-null and non-empty, so a
                        // level with no list and a level with an empty list are both treated as
                        // having nothing below.
                        view.showCrewLayer(layer.getChildList() != null && !layer.getChildList().isEmpty(), layer);
                    }
                });
    }
}
