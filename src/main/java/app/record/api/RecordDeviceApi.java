/*
 * Declares one signed, form-encoded POST to feed.aspx on the api host, sending option and the
 * post-run id as field fid, returning a RecordDevice Observable.
 */
package app.record.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.RecordDevice;

import app.base.net.client.api.annotation.NeedSign;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RecordDeviceApi {

    @NeedSign
    @FormUrlEncoded
    @POST("feed.aspx")
    Observable<RecordDevice> getRecordDevice(@Field("option") String option,@Field("fid") int postRunId);

}
