/*
 * Reports a user by posting a target uid, a type, a function type and an id to user-reports, and
 * returns the raw reply.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface ReportApi {

    /**
     * actId goes out under the plain field name id.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user-reports")
    Observable<String> reportUser(@Field("target_uid") int uid,
                                  @Field("type") int type,
                                  @Field("func_type") int funcType,
                                  @Field("id") String actId);
}
