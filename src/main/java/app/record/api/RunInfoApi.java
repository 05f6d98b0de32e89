/*
 * Retrofit endpoints on the api host for run info, a user's best records, a run's personal bests
 * and the current week count, each returned as an rx Observable.
 */
package app.record.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.record.bean.RunPB;

import app.net.api.ImAuthHeader;
import app.base.net.client.api.annotation.NeedSign;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface RunInfoApi {

    @NeedSign
    @ImAuthHeader
    @FormUrlEncoded
    @POST("/Run/GetInfo.aspx")
    Observable<String> getRunInfo(@Field("fid") int fid, @Field("wgs") int wgs);

    /**
     * year is an Integer so callers may pass null, in which case Retrofit leaves the year query
     * out.
     */
    @GET("/run/userbest")
    Observable<JSONObject> getUserBest(@Query("toUid") int toUid, @Query("year") Integer year);

    @GET("/run/userRunPB")
    Observable<List<RunPB>> getUserRunPb(@Query("postRunId") int postRunId);


    @GET("/user/run/currentweeks")
    Observable<Integer> getCurrentWeeks();
}
