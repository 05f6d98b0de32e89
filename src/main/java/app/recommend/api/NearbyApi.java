/*
 * Asks citywide.aspx for nearby users by posting the last uid seen, a city, a position and an
 * album size, and yields a NearbyResult.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.NearbyResult;

import co.evterix.app.net.http.request.api.AuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface NearbyApi {

    /**
     * Longitude goes in field x and latitude in field y, so swapping the two arguments sends a
     * different place.
     */
    @AuthHeader
    @FormUrlEncoded
    @POST("citywide.aspx")
    Observable<NearbyResult> getNearbyUsers(@Field("lastuid") int lastUid,
                                            @Field("city") String city,
                                            @Field("x") double lon,
                                            @Field("y") double lat,
                                            @Field("albumSize") int imgSize);
}
