/*
 * Declares a signed, form-encoded POST to /run/getInfo on the rundata host, sending fid as field
 * postRunId plus wgs, returning the body as a String.
 */
package app.record.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.rundata)
public interface RunDataApi {

    @NeedSign
    @ImAuthHeader
    @FormUrlEncoded
    @POST("/run/getInfo")
    Observable<String> getRunInfo(@Field("postRunId") int fid, @Field("wgs") int wgs);


}
