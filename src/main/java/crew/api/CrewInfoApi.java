/*
 * Retrofit endpoints for crew lookups, each returning an RxJava Observable of the parsed response.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.CrewBean;
import co.evterix.crew.bean.crew.CrewStateV2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewInfoApi {
    @FormUrlEncoded
    @POST("crew-user-crew")
    Observable<CrewBean> getUserCrew(@Field("uid") int uid);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, and the request
     * carries no parameters.
     */
    @POST("/structure/getMyCrewInfo")
    Observable<CrewStateV2> loadCrewState();
}
