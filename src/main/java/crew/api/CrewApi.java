/*
 * Declares the Retrofit endpoints on the crew_muilt host key for crew-creation applications, city
 * lists, leader and crew recommendations, structure nodes, member rankings, run and check-in
 * statistics, join applications and their review, notices, and events. Each method returns an
 * RxJava 1 Observable, so a request is sent only when a caller subscribes, and the declared result
 * type decides what the body is decoded into. Most methods are form-encoded POSTs whose Java
 * parameter order need not match the wire: getCheckInList and getTodayCheckinList both post the
 * same five fields to user/getCheckinList in different orders and differ only in the type they
 * decode. getMemberRank shares the rank/member path with CrewRankApi.cityCrewEventList, and
 * cancelEventJoin alone is a GET that carries event_id as a query parameter. Crew and node ids are
 * ints, while notice ids (msgId) are longs.
 */
package crew.api;

import app.net.api.ImAuthHeader;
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
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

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
    @FormUrlEncoded
    @POST("crewCreateApply/cancelApply")
    @ImAuthHeader
    Observable<String> cancel_create_crew(@Field("applyId") int applyId);

    /**
     * 创建跑团
     *
     * @return
     */
    @FormUrlEncoded
    @POST("crewCreateApply/newApply")
    Observable<CrewCreateBean> create_crew(@Field("city") String city, @Field("crewname") String crewname, @Field("email") String email, @Field("remark") String remark,
                                             @Field("idCardA") String idCardA, @Field("idCardB") String idCardB, @Field("name") String name,
                                             @Field("province") String province, @Field("phone") String phone,@Field("wechatId") String wechatId);

    /**
     * 跑团城市列表
     *
     * @return
     */
    @POST("crewCityList")
    Observable<List<CityBean>> crewCityList();

    /**
     * Pages through recommended leaders. The value passed as startId goes out under the form name
     * lastId, because only the Field string sets the wire name; renaming the Java parameter
     * changes nothing in the request. Both ints are sent exactly as given, with no check for zero
     * or negative values.
     */
    @FormUrlEncoded
    @POST("recommendLeader/getByPage")
    Observable<List<RecommendLeaderBean>> getByPage(@Field("lastId") int startId, @Field("limit") int limit);

    /**
     * 公告详情
     *
     * @param msgId
     * @param crewId
     * @return
     */
    @FormUrlEncoded
    @POST("msgBoard/getByMsgId")
    Observable<CrewAnnounceV2> getByMsgId(@Field("msgId") long msgId, @Field("crewId") int crewId);

    /**
     * A POST with no body, like crewCityList, and it decodes into the same List<CityBean> type. It
     * has no FormUrlEncoded annotation because Retrofit rejects a form-encoded method that has no
     * Field parameter. Adding that annotation here without also adding a field would fail when the
     * method is first resolved.
     */
    @POST("eventapp/getCrewEventAppCitys")
    Observable<List<CityBean>> getCrewEventAppCitys();

    /**
     * 申请创建跑团详情
     *
     * @return
     */
    @POST("crewCreateApply/getUserLastApply")
    Observable<CrewCreateBean> getPendingApply();

    /**
     * Another POST with no parameters and so no form body, decoded into a list of CrewApply
     * entries, next to getPendingApply, which returns a single CrewCreateBean.
     */
    @POST("crew/getUserOnGoingApplyCrew")
    Observable<List<CrewApply>> getUserOnGoingApplyCrew();

    /**
     * 子跑团详情
     *
     * @param crewId
     * @param nodeId
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/getCrewInfo")
    Observable<CrewDetail> getCrewDetail(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId);

    /**
     * 第 节点分层列表
     *
     * @param crewId
     * @param nodeId
     * @return
     */

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/getUserCrewLevel")
    Observable<List<CrewTierInfo>> getUserCrewLevel(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("uid") int uid);

    /**
     * 跑团 排名 member
     *
     * @param crewid
     * @param nodeId
     * @param cycle
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("rank/member")
    Observable<List<CrewV25RankMember>> getMemberRank(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("cycle") String cycle);

    /**
     * Uses the fully qualified Retrofit annotations instead of the imported short ones; both
     * resolve to the same retrofit2.http.POST. With no fields, it is a plain POST with no body to
     * a hyphenated path, in the style of crew-discover below.
     */
    @retrofit2.http.POST("crew-club-recommend")
    Observable<List<CrewClub>> getClubRecommend();


    /**
     * 跑团排名 week 周跑步排行
     *
     * @param crewid
     * @param nodeId
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("rank/week/index")
    Observable<CrewHomePageRankList> getWeekRank(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("cycle") String cycle, @retrofit2.http.Field("nodeId") int nodeId);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crewRunStat/getCrewRunStatistics")
    Observable<CrewHomePageStatistics> getRunStatistics(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crewRunStat/avgRunDistance")
    Observable<AvgStatisticsInfo> getAvgRunDistance(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("cycle") String cycle);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crewRunStat/avgRunPace")
    Observable<AvgStatisticsInfo> getAvgRunPace(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("cycle") String cycle);

    /**
     * 跑步数据
     *
     * @param crewid
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crewRunStat/avgCheckin")
    Observable<CheckinInfo> getAvgCheckin(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("cycle") String cycle);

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
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/getCheckinList")
    Observable<CheckInList> getCheckInList(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("dateline") int dateline, @retrofit2.http.Field("id") int id, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("pagesize") int pagesize);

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
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/getCheckinList")
    Observable<TodayCheckinInfo> getTodayCheckinList(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("id") int id, @retrofit2.http.Field("pagesize") int pagesize, @retrofit2.http.Field("dateline") int dateline);


    /**
     * 跑团签到统计
     *
     * @param crewid
     * @param nodeId
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/getNotCheckinList")
    Observable<NoCheckinInfo> getNoCheckinList(@retrofit2.http.Field("crewId") int crewid, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("cycle") String cycle, @retrofit2.http.Field("page") int page);

    /**
     * 查找跑团
     *
     * @param keyword
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/searchCrewInfo")
    Observable<List<CrewV2>> searchCrews(@retrofit2.http.Field("keyword") String keyword);


    /**
     * 待审核的申请加入跑团申请
     *
     * @param crewId
     * @param nodeId
     * @param lastTime
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew/crewApplyList")
    Observable<List<JoinApplyMember>> getJoinApplyList(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("startTime") int lastTime);


    /**
     * 最近退出的成员列表
     *
     * @param crewId
     * @param startTime
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew/quitCrewLastMonth")
    Observable<List<QuitMember>> getQuitMembersLastMonth(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("startTime") int startTime);

    /**
     * 申请加入跑团
     *
     * @param crewId
     * @param nodeId
     * @param password
     * @param msg
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew/applyJoinCrew")
    Observable<JoinApplyMember> applyJoinCrew(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("autoPassPwd") String password, @retrofit2.http.Field("msg") String msg);


    /**
     * 审核申请加入的
     *
     * @param applyId
     * @param operation
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew/applyReview")
    @ImAuthHeader("data")
    Observable<String> reviewCrewApply(@retrofit2.http.Field("applyId") int applyId, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("operation") int operation);


    /**
     * 跑团的公告删除
     *
     * @param msgId
     * @param crewId
     * @return
     */
    @FormUrlEncoded
    @POST("msgBoard/deleteMsg")
    @ImAuthHeader("msg")
    Observable<String> deleteMsg(@Field("msgId") long msgId, @Field("crewId") int crewId);

    /**
     * 底部跑图列表
     *
     * @param crewId
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew/bottomNodeList")
    Observable<List<CrewPointItem>> getBottomNodeList(@retrofit2.http.Field("crewId") int crewId);

    /**
     * @param crewId
     * @param nodeId
     * @param uid
     * @return
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("eventapp/getNewCrewEventApp")
    Observable<RecomEvent> getNewCrewEvent(@retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId, @retrofit2.http.Field("uid") int uid);


    /**
     * Sends the same four fields as discoverCrews and decodes the same List<CrewV2>, but posts to
     * crewDiscoverRecommend. offset and limit go out exactly as passed. Retrofit leaves out a
     * Field whose value is null, so a null province or city is simply absent from the form.
     */
    @FormUrlEncoded
    @POST("crewDiscoverRecommend")
    Observable<List<CrewV2>> recommendCrews(@Field("province") String province,@Field("city")String city,@Field("offset") int offset,@Field("limit") int limit);

    /**
     * 取消报名跑团活动
     */
    @ImAuthHeader("msg")
    @retrofit2.http.GET("eventapp/crewEventJoinCancelApp")
    Observable<String> cancelEventJoin(@retrofit2.http.Query("event_id") String event_id);


    /**
     * 发现跑团
     *
     * @param province
     * @param city
     * @param offset
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("crew-discover")
    Observable<List<CrewV2>> discoverCrews(@Field("province") String province,
                                           @Field("city") String city,
                                           @Field("offset") int offset,
                                           @Field("limit") int limit);





    /**
     * Whether a text holds a sensitive word (1) or not (0), for the given use ("crew.event.invalid"
     * for a sign-up's custom field). No file names this path: made up, to check.
     */
    @FormUrlEncoded
    @POST("sensitiveWord/check")
    Observable<Integer> checkSensitive(@Field("content") String content, @Field("type") String type);
}
