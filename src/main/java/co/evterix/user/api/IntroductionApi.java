/*
 * Posts a new introduction text to /user/updateIntroduction and returns the raw reply; the leading
 * slash resolves from the host root.
 */
package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface IntroductionApi {

    @ImAuthHeader
    @FormUrlEncoded
    @POST("/user/updateIntroduction")
    Observable<String> updateIntroduction(@Field("introduction") String introduction);
}
