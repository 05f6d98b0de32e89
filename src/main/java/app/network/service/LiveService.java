package app.network.service;

import app.runner.base.net.http.request.annotation.FormEncoded;
import app.runner.base.net.http.request.annotation.GetRequest;
import app.runner.base.net.http.request.annotation.Param;
import app.runner.base.net.http.request.annotation.PostRequest;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.PersonInfo;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * upload and join send form-encoded fields. Coordinates, run totals and the start time are all
 * passed as ints.
 */
@PriradexHost(PriradexHost.Host.racelive)
public interface LiveService {
    /**
     * 上传数据
     */
    @PostRequest("live/rundata/upload")
    @FormEncoded

    Observable<JSONObject> upload(
            @Param("bib") String bib,
            @Param("latitude") int latitude,
            @Param("longitude") int longitude,
            @Param("raceItemId") int raceItemId,
            @Param("legsData") String legsData,
            @Param("totalMeters") int totalMeters,
            @Param("totalSeconds") int totalSeconds,
            @Param("totalSteps") int totalSteps,
            @Param("startRunTime") int startRunTime);

    /**
     * 报名参赛
     *
     * @param bib        跑者号码
     * @param raceItemId
     * @return
     */
    @PostRequest("live/raceItem/join")
    @FormEncoded
    Observable<JSONObject> join(
            @Param("bib") String bib,
            @Param("raceItemId") int raceItemId);

    /**
     * Looks up one runner in a race by raceId and uid.
     */
    @GetRequest("live/runner")
    Observable<PersonInfo> runner(
            @Param("raceId") int raceId,
            @Param("uid") int uid);

    /**
     * 推荐比赛
     *
     * @return
     */
    @GetRequest("live/race/recommend")
    Observable<MatchLive> recommend();

    /**
     * 跑步比赛列表
     *
     * @param pageNum  页号
     * @param pageSize 页的大小
     * @return
     */
    @GetRequest("live/races")
    Observable<List<MatchLive>> getMatchLiveList(@Param("pageNum") int pageNum, @Param("pageSize") int pageSize);

    /**
     * 获取比赛及其项目列表
     *
     * @return
     */
    @GetRequest("live/racesAndItems")
    Observable<List<MatchLive>> racesAndItems();
}
