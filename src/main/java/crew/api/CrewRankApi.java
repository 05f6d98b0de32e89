package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewRankMember;

import java.util.List;

import app.net.api.FormField;
import app.net.api.RequestPath;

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
    @RequestPath("rank/member")
    Observable<List<CrewRankMember>> cityCrewEventList(@FormField("crewId") int crewid,@FormField("nodeId") int nodeId,@FormField("cycle") String cycle);
}
