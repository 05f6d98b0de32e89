package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewEventV3;

import java.util.List;

import app.net.api.FormField;
import app.net.api.EndPoint;
import app.net.api.RequestPath;

import rx.Observable;

/**
 * The path below matches the one CrewStateRepository requests and parses by hand.
 */
@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewStateApi {
    /**
     * The leading slash is part of the path string here, unlike most other interfaces.
     */
    @RequestPath("/structure/getMyCrewInfo")
    Observable<CrewStateV2> loadCrewState();

    /**
     * Paged by page number alone, with no page size field.
     */
    @EndPoint("/eventapp/getUserJoinEventByPage")
    Observable<List<CrewEventV3>> loadMyCrewEventList(@FormField("page") int page);
}
