/*
 * Declares two form-encoded POSTs on the crew_muilt host that fetch a crew node and a user's admin
 * node.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.bean.crew.UserAdminCrewNode;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewLayerApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @FormUrlEncoded
    @POST("/structure/getCrewNode")
    Observable<CrewLayer> getLayer(@Field("crewId") int crewId, @Field("nodeId") int nodeId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/structure/getUserAdminNode")
    Observable<UserAdminCrewNode> getUserAdminNode(@Field("crewid") int crew, @Field("uid") int uid);
}
