package co.evterix.crew.data.local.cache.source;

import app.api.misc.ApiFactory;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.domain.CrewV2;
import crew.api.CrewApi;
import crew.api.CrewLayerApi;
import crew.cache.CrewDbCache;
import rx.Observable;

/**
 * A user's crew: the server's detail (structure/getCrewInfo), kept on the phone as the crew's
 * row, or the row kept from before when the server can't be reached.
 */
public class CrewRepository {
    private final int crewId;
    private final CrewDbCache cache = new CrewDbCache();

    public CrewRepository(int uid, int crewId) {
        this.crewId = crewId;
    }

    /** The crew (crewId 0: the one this repository was made for) at the given node. */
    public Observable<CrewV2> getCrew(int crewId, int nodeId) {
        final int id = crewId != 0 ? crewId : this.crewId;
        return ApiFactory.create(CrewApi.class).getCrewDetail(id, nodeId)
                .map(detail -> {
                    cache.saveCrewDetail(detail);
                    return cache.findCrew(id, detail.nodeId);
                })
                .onErrorReturn(e -> cache.findCrew(id, nodeId));
    }

    /** The crew's tier level at a node, as the user sees it (crewId 0: this repository's crew). */
    public Observable<CrewLayer> getCrewLayer(int crewId, int nodeId, int uid) {
        return ApiFactory.create(CrewLayerApi.class).getLayer(crewId != 0 ? crewId : this.crewId, nodeId, uid);
    }
}
