/*
 * Posts an option and a target uid as form fields to user.aspx and maps the reply to a Device.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.Device;

import co.evterix.app.net.http.request.api.AuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface DeviceApi {

    /**
     * The target goes out as lowercase touid, while the follow and blacklist calls spell it toUid.
     */
    @AuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<Device> getDevice(@Field("option") String option, @Field("touid") int touid);
}
