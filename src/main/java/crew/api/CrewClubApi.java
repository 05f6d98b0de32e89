/*
 * Retrofit declarations that edit a crew club's profile. Every method posts to the same
 * crew-club-update path, carries only its own fields (club name, remark, face URL, or province
 * with city) and yields a String.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewClubApi {

    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-club-update")
    Observable<String> updateClubName(
            @Field("clubname") String clubname);

    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-club-update")
    Observable<String> updateClubRemark(
            @Field("remark") String remark);


    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-club-update")
    Observable<String>  updateClubFaceurl(
            @Field("faceurl") String faceurl);


    /**
     * Province and city travel in one request, so changing either one still sends both.
     */
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-club-update")
    Observable<String> updateClubAddress(
            @Field("province") String province,
            @Field("city") String city);

}
