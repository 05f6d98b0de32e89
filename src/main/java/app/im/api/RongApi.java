/*
 * Declares two form-encoded POST endpoints on the im host. One fetches a RongToken for a display
 * name, portrait URI and force-update flag. The other refreshes that name and portrait, and
 * carries the ImAuthHeader marker.
 */
package app.im.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.rong.bean.RongToken;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.im)
public interface RongApi {

    @FormUrlEncoded

    @POST("rim-my-token")
    Observable<RongToken> fetchToken(@Field("name") String name, @Field("portraitUri") String faceurl, @Field("force-update") int forceUpdate);


    @ImAuthHeader
    @FormUrlEncoded
    @POST("rim-user-refresh")
    Observable<String> refreshUserInfo(@Field("name") String name, @Field("portraitUri") String faceurl);
}
