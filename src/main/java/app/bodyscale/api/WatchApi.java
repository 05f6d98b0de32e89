/*
 * Declares Retrofit endpoints on the api host for watch syncing. They read the sync state for a
 * watch type, trigger two vendor-specific syncs and unbind via a user endpoint. Every call carries
 * the auth header annotation and emits its response as a String.
 */
package app.bodyscale.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface WatchApi {

    /**
     * 手表同步状态接口
     */
    @ImAuthHeader
    @GET("/run/watch/synchronize")
    Observable<String> getSyncState(
            @Query("watchType") String watchType
    );


    /**
     * suunto手表同步接口
     */
    @ImAuthHeader
    @POST("/run/watch/synchronize/suuntoZh")
    Observable<String> syncSuunto();

    /**
     * 华为手表同步接口
     */
    @ImAuthHeader
    @POST("/run/watch/synchronize/huawei")
    Observable<String> syncHuawei();

    /**
     * 解绑
     */
    @ImAuthHeader
    @GET("user.aspx")
    Observable<String> unbind(
            @Query("option") String option,
            @Query("type") String type
    );

}
