/*
 * Retrofit endpoints on the trip host. One fetches the user's race entry info as a RaceInfo, the
 * same type RaceInfoCache stores. The other pages upcoming races within a day window, capped by
 * limit.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.race.RaceInfo;
import co.evterix.talk.bean.GlobalEventEntity;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.trip)
public interface TripApi {

    /**
     * 获取参赛信息
     */
    @retrofit2.http.GET("user/getUserInfo")
    Observable<RaceInfo> getUserInfo();

    /**
     * 获取即将开始的比赛
     * @param day 多少天内
     * @param limit 返回结果最大数
     * @param page 分页
     */
    @retrofit2.http.GET("race/findUpcomingRace")
    Observable<List<GlobalEventEntity>> findUpcomingRaces(@retrofit2.http.Query("day") int day, @retrofit2.http.Query("limit") int limit, @retrofit2.http.Query("page") int page);

}
