package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CityBean;
import co.evterix.crew.bean.crew.CrewClub;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.RecommendLeaderBean;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.joinSetting.CrewPointItem;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewV25RankMember;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import co.evterix.crew.bean.crew.recordInfo.QuitMember;
import co.evterix.crew.bean.crew.statistics.AvgStatisticsInfo;
import co.evterix.crew.bean.crew.statistics.CheckinInfo;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.bean.crew.statistics.NoCheckinInfo;
import co.evterix.crew.bean.crew.statistics.TodayCheckinInfo;
import co.evterix.crew.db.CheckInList;
import co.evterix.crew.domain.CrewApply;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import java.util.List;

import app.net.api.ImAuthHeader;
import app.net.api.FormField;
import app.net.api.EndPoint;
import app.net.api.RequestPath;

import rx.Observable;

/**
 * 跑团相关的API
 */
@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewApi {

    /**
     * 取消创建中的跑团
     *
     * @return
     */
    @EndPoint("crewCreateApply/cancelApply")
    @ImAuthHeader
    Observable<String> cancel_create_crew(@FormField("applyId") int applyId);

    /**
     * 创建跑团
     *
     * @return
     */
    @RequestPath("crewCreateApply/newApply")
    Observable<CrewCreateBean> create_crew(@FormField("city") String city, @FormField("crewname") String crewname, @FormField("email") String email, @FormField("remark") String remark,
                                             @FormField("idCardA") String idCardA, @FormField("idCardB") String idCardB, @FormField("name") String name,
                                             @FormField("province") String province, @FormField("phone") String phone,@FormField("wechatId") String wechatId);

    /**
     * 跑团城市列表
     *
     * @return
     */
    @EndPoint("crewCityList")
    Observable<List<CityBean>> crewCityList();

    /**
     * The parameter startId is sent under the form name lastId. Paging is by a last-seen id plus
     * limit, not by page number.
     */
    @EndPoint("recommendLeader/getByPage")
    Observable<List<RecommendLeaderBean>> getByPage(@FormField("lastId") int startId, @FormField("limit") int limit);

    /**
     * 公告详情
     *
     * @param msgId
     * @param crewId
     * @return
     */
    @EndPoint("msgBoard/getByMsgId")
    Observable<CrewAnnounceV2> getByMsgId(@FormField("msgId") long msgId, @FormField("crewId") int crewId);

    /**
     * Takes no fields. Both this and crewCityList return CityBean lists but hit different
     * endpoints.
     */
    @EndPoint("eventapp/getCrewEventAppCitys")
    Observable<List<CityBean>> getCrewEventAppCitys();

    /**
     * 申请创建跑团详情
     *
     * @return
     */
    @EndPoint("crewCreateApply/getUserLastApply")
    Observable<CrewCreateBean> getPendingApply();

    /**
     * Returns a list. getPendingApply returns only a single CrewCreateBean for the user's last
     * apply.
     */
    @EndPoint("crew/getUserOnGoingApplyCrew")
    Observable<List<CrewApply>> getUserOnGoingApplyCrew();

    /**
     * 子跑团详情
     *
     * @param crewId
     * @param nodeId
     * @return
     */
    @p.b0.o("structure/getCrewInfo")
    Observable<CrewDetail> getCrewDetail(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId);

    /**
     * 第 节点分层列表
     *
     * @param crewId
     * @param nodeId
     * @return
     */

    @p.b0.o("structure/getUserCrewLevel")
    Observable<List<CrewTierInfo>> getUserCrewLevel(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("uid") int uid);

    /**
     * 跑团 排名 member
     *
     * @param crewid
     * @param nodeId
     * @param cycle
     * @return
     */
    @p.b0.o("rank/member")
    Observable<List<CrewV25RankMember>> getMemberRank(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("cycle") String cycle);

    /**
     * Unlike most paths here, this one has no folder prefix. All of them resolve against the
     * crew_muilt host.
     */
    @p.b0.o("crew-club-recommend")
    Observable<List<CrewClub>> getClubRecommend();


    /**
     * 跑团排名 week 周跑步排行
     *
     * @param crewid
     * @param nodeId
     * @return
     */
    @p.b0.o("rank/week/index")
    Observable<CrewHomePageRankList> getWeekRank(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("cycle") String cycle, @p.b0.c_2("nodeId") int nodeId);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @p.b0.o("crewRunStat/getCrewRunStatistics")
    Observable<CrewHomePageStatistics> getRunStatistics(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @p.b0.o("crewRunStat/avgRunDistance")
    Observable<AvgStatisticsInfo> getAvgRunDistance(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("cycle") String cycle);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @p.b0.o("crewRunStat/avgRunPace")
    Observable<AvgStatisticsInfo> getAvgRunPace(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("cycle") String cycle);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @p.b0.o("crewRunStat/avgCheckin")
    Observable<CheckinInfo> getAvgCheckin(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("cycle") String cycle);

    /**
     * 跑团签到统计
     *
     * @param crewid
     * @param dateline
     * @param id
     * @param nodeId
     * @param pagesize
     * @return
     */
    @p.b0.o("user/getCheckinList")
    Observable<CheckInList> getCheckInList(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("dateline") int dateline, @p.b0.c_2("id") int id, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("pagesize") int pagesize);

    /**
     * 跑团签到统计
     *
     * @param crewid
     * @param nodeId
     * @param id
     * @param pagesize
     * @param dateline
     * @return
     */
    @p.b0.o("user/getCheckinList")
    Observable<TodayCheckinInfo> getTodayCheckinList(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("id") int id, @p.b0.c_2("pagesize") int pagesize, @p.b0.c_2("dateline") int dateline);


    /**
     * 跑团签到统计
     *
     * @param crewid
     * @param nodeId
     * @return
     */
    @p.b0.o("user/getNotCheckinList")
    Observable<NoCheckinInfo> getNoCheckinList(@p.b0.c_2("crewId") int crewid, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("cycle") String cycle, @p.b0.c_2("page") int page);

    /**
     * 查找跑团
     *
     * @param keyword
     * @return
     */
    @p.b0.o("structure/searchCrewInfo")
    Observable<List<CrewV2>> searchCrews(@p.b0.c_2("keyword") String keyword);


    /**
     * 待审核的申请加入跑团申请
     *
     * @param crewId
     * @param nodeId
     * @param lastTime
     * @return
     */
    @p.b0.o("crew/crewApplyList")
    Observable<List<JoinApplyMember>> getJoinApplyList(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("startTime") int lastTime);


    /**
     * 最近退出的成员列表
     *
     * @param crewId
     * @param startTime
     * @return
     */
    @p.b0.o("crew/quitCrewLastMonth")
    Observable<List<QuitMember>> getQuitMembersLastMonth(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("startTime") int startTime);

    /**
     * 申请加入跑团
     *
     * @param crewId
     * @param nodeId
     * @param password
     * @param msg
     * @return
     */
    @p.b0.o("crew/applyJoinCrew")
    Observable<JoinApplyMember> applyJoinCrew(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("autoPassPwd") String password, @p.b0.c_2("msg") String msg);


    /**
     * 审核申请加入的
     *
     * @param applyId
     * @param operation
     * @return
     */
    @p.b0.o("crew/applyReview")
    @ImAuthHeader("data")
    Observable<String> reviewCrewApply(@p.b0.c_2("applyId") int applyId, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("operation") int operation);


    /**
     * 跑团的公告删除
     *
     * @param msgId
     * @param crewId
     * @return
     */
    @EndPoint("msgBoard/deleteMsg")
    @ImAuthHeader("msg")
    Observable<String> deleteMsg(@FormField("msgId") long msgId, @FormField("crewId") int crewId);

    /**
     * 底部跑图列表
     *
     * @param crewId
     * @return
     */
    @p.b0.o("crew/bottomNodeList")
    Observable<List<CrewPointItem>> getBottomNodeList(@p.b0.c_2("crewId") int crewId);

    /**
     * @param crewId
     * @param nodeId
     * @param uid
     * @return
     */
    @p.b0.o("eventapp/getNewCrewEventApp")
    Observable<RecomEvent> getNewCrewEvent(@p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId, @p.b0.c_2("uid") int uid);


    /**
     * recommendCrews and discoverCrews send the same four fields, province, city, offset and
     * limit, but use different endpoints. Both page by offset, not by page number.
     */
    @EndPoint("crewDiscoverRecommend")
    Observable<List<CrewV2>> recommendCrews(@FormField("province") String province,@FormField("city")String city,@FormField("offset") int offset,@FormField("limit") int limit);

    /**
     * 取消报名跑团活动
     */
    @ImAuthHeader("msg")
    @p.b0.f_2("eventapp/crewEventJoinCancelApp")
    Observable<String> cancelEventJoin(@FormField("event_id") String event_id);


    /**
     * 发现跑团
     *
     * @param province
     * @param city
     * @param offset
     * @param limit
     * @return
     */
    @RequestPath("crew-discover")
    Observable<List<CrewV2>> discoverCrews(@FormField("province") String province,
                                           @FormField("city") String city,
                                           @FormField("offset") int offset,
                                           @FormField("limit") int limit);




}
