package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewRankMember;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

/**
 * 我的跑团相关的API
 */
@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewRankApi {
    /**
     * 统计周期类型：本周
     */
    String thisWeekCycle="thisWeek";
    /**
     * 统计周期类型：上周
     */
    String lastWeekCycle="lastWeek";
    /**
     * 统计周期类型：本月
     */
    String thisMonthCycle="thisMonth";
    /**
     * 统计周期类型：上月
     */
    String lastMonthCycle="lastMonth";
    /**
     * 跑团成员排名
     *
     * @param crewid
     * @param nodeId 子节点
     * @param cycle  统计周期
     * @return
     */
    @FormUrlEncoded
    @POST("rank/member")
    Observable<List<CrewRankMember>> cityCrewEventList(@Field("crewId") int crewid,@Field("nodeId") int nodeId,@Field("cycle") String cycle);
}
