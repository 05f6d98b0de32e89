package crew.data.impl.remote.state.loader;

import co.evterix.crew.bean.crew.CrewStateV2;

import app.rx.SimpleSubscriber;
import crew.api.CrewStateRepository;
import crew.cache.CrewStateCache;

/**
 * Loads the user's crew state from the server (through the given repository, a new one when null)
 * and adds it to the cached crew states.
 */
public class CrewStateLoader {

    private final CrewStateRepository repository;

    public CrewStateLoader(CrewStateRepository repository) {
        this.repository = repository != null ? repository : new CrewStateRepository();
    }

    public void loadCrewState() {
        repository.loadCrewState().subscribe(new SimpleSubscriber<CrewStateV2>() {
            @Override
            public void onNext(CrewStateV2 crewState) {
                new CrewStateCache().addState(crewState);
            }
        });
    }
}
