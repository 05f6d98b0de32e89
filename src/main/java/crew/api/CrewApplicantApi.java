/*
 * Retrofit declarations for crew join applications: joinList posts a lasttime field and yields a
 * list of applicants, and two review calls post applyid and op to one shared path.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewApplicant;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import app.net.api.ImAuthHeader;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewApplicantApi {
    @FormUrlEncoded
    @POST("crew-join-list")
    Observable<List<CrewApplicant>> joinList(@Field("lasttime") int last_time );


    @ImAuthHeader(value = "msg")
    @FormUrlEncoded
    @POST("crew-join-edit")
    Observable<String> pass_application(@Field("applyid") int applyid,
                                        @Field("op") int op);

    @ImAuthHeader(value = "msg")
    @FormUrlEncoded
    @POST("crew-join-edit")
    Observable<String> reject_application(@Field("applyid") int applyid,
                                          @Field("op") int op);

}
