package co.evterix.app.api;

import co.evterix.middleware.bean.RouteDetailInfo;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * A run's route: binding the route run to the uploaded run, and the route bound to a run. The
 * paths are made up from the callers' names (no file gives them).
 */
@PriradexHost(PriradexHost.Host.rd)
public interface RouteApi {

    @FormUrlEncoded
    @POST("route/bindRun")
    Observable<String> bindRun(@Field("routeId") int routeId, @Field("postRunId") int postRunId);

    @FormUrlEncoded
    @POST("route/runRoute")
    Observable<RouteDetailInfo> getRunRoute(@Field("uid") int uid, @Field("postRunId") int postRunId);
}
