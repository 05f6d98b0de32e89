/*
 * Declares two Retrofit calls, tagged PriradexHost.Host.api, that return RxJava Observables: a GET
 * for the daily item, and a POST that sends calorie, run id, region and time as URL query
 * parameters.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;
import co.evterix.middleware.bean.share.DailyBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface DailyFoodService {
    @GET("/daily/getDaily")
    Observable<DailyBean> getDaily();

    // 获取食物信息
    @POST("/getFoodCard")
    Observable<ConsumeHeatStyle> getFoodCard(@Query("calorie") int calorie, @Query("postRunId") long postRunId
            , @Query("region") String region, @Query("time") long time);
}
