package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.race.RaceInfo;
import co.evterix.talk.bean.GlobalEventEntity;

import java.util.List;

import rx.Observable;

/**
 * Upcoming races page by page number, unlike the lastId paging used for point records.
 */
@PriradexHost(PriradexHost.Host.trip)
public interface TripApi {

    /**
     * 获取参赛信息
     */
    @p.b0.f_2("user/getUserInfo")
    Observable<RaceInfo> getUserInfo();

    /**
     * 获取即将开始的比赛
     * @param day 多少天内
     * @param limit 返回结果最大数
     * @param page 分页
     */
    @p.b0.f_2("race/findUpcomingRace")
    Observable<List<GlobalEventEntity>> findUpcomingRaces(@p.b0.c_2("day") int day, @p.b0.c_2("limit") int limit, @p.b0.c_2("page") int page);

}
