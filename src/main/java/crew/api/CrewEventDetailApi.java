/*
 * One Retrofit declaration fetching a crew's top events: the Java names crewId, crewNodeId and cnt
 * go out as crewid, crew_node_id and limit_cnt, so renaming the parameters leaves the request
 * unchanged.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventDetailApi {
    @FormUrlEncoded
    @POST("crew-app-event-list-top")
    Observable<List<CrewEventDetailEntity>> getTopEvents(@Field("crewid") int crewId,
                                                         @Field("crew_node_id") int crewNodeId,
                                                         @Field("limit_cnt") int cnt);
}
