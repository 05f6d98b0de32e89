/*
 * Retrofit calls, tagged PriradexHost.Host.racelive, for live races: uploading run progress,
 * joining a race item, and fetching a runner, a recommended race and race lists. The paths have no
 * leading slash, so Retrofit resolves them against the base URL's path rather than against the
 * host root.
 */
package app.network.service;


import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.PersonInfo;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Query;

import org.json.JSONObject;

import rx.Observable;

@PriradexHost(PriradexHost.Host.racelive)
public interface LiveService {
    /**
     * 上传数据
     */
    @POST("live/rundata/upload")
    @FormUrlEncoded

    Observable<JSONObject> upload(
            @Field("bib") String bib,
            @Field("latitude") int latitude,
            @Field("longitude") int longitude,
            @Field("raceItemId") int raceItemId,
            @Field("legsData") String legsData,
            @Field("totalMeters") int totalMeters,
            @Field("totalSeconds") int totalSeconds,
            @Field("totalSteps") int totalSteps,
            @Field("startRunTime") int startRunTime);

    /**
     * 报名参赛
     *
     * @param bib        跑者号码
     * @param raceItemId
     * @return
     */
    @POST("live/raceItem/join")
    @FormUrlEncoded
    Observable<JSONObject> join(
            @Field("bib") String bib,
            @Field("raceItemId") int raceItemId);

    /**
     * Looks up one runner in a race; raceId and uid are sent as URL query parameters on a GET.
     */
    @GET("live/runner")
    Observable<PersonInfo> runner(
            @Query("raceId") int raceId,
            @Query("uid") int uid);

    /**
     * 推荐比赛
     *
     * @return
     */
    @GET("live/race/recommend")
    Observable<MatchLive> recommend();

    /**
     * 跑步比赛列表
     *
     * @param pageNum  页号
     * @param pageSize 页的大小
     * @return
     */
    @GET("live/races")
    Observable<List<MatchLive>> getMatchLiveList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取比赛及其项目列表
     *
     * @return
     */
    @GET("live/racesAndItems")
    Observable<List<MatchLive>> racesAndItems();
}
