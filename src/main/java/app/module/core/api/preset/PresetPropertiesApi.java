package app.module.core.api.preset;

import co.evterix.app.api.PriradexHost;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Uploads the analytics' preset properties of this install for a user. The path is made up from
 * the name: to check.
 */
@PriradexHost(PriradexHost.Host.api)
public interface PresetPropertiesApi {

    @FormUrlEncoded
    @POST("user/presetProperties")
    Observable<String> upload(@Field("presetProperties") String presetProperties, @Field("uid") int uid);
}
