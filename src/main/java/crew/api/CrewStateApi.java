/*
 * Declares the crew_muilt calls for the current user's crew state and for a page of the events
 * they joined.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewEventV3;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewStateApi {
    @POST("/structure/getMyCrewInfo")
    Observable<CrewStateV2> loadCrewState();

    /**
     * Takes only a page number, and the leading slash resolves the path from the host root.
     */
    @FormUrlEncoded
    @POST("/eventapp/getUserJoinEventByPage")
    Observable<List<CrewEventV3>> loadMyCrewEventList(@Field("page") int page);
}
