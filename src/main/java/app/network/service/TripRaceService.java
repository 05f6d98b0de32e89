package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.RaceCanadarBean;
import co.evterix.middleware.bean.race.CertificationEntity;
import co.evterix.middleware.bean.race.FollowEntity;
import co.evterix.middleware.bean.race.MatchCommentEntity;
import co.evterix.middleware.bean.race.MatchYearEntity;
import co.evterix.middleware.bean.race.RaceInfo;
import co.evterix.middleware.bean.race.TripEventRegModel;
import co.evterix.middleware.bean.race.WantRaceEntity;
import co.evterix.talk.bean.GlobalEventEntity;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Paths without a leading slash resolve under the trip base URL, while "/race/canApply" resolves
 * from the host root. The POST calls send every value as a query parameter. In updateComment and
 * addComment, eventName goes out as raceType; in updateComment, minte goes out as minute.
 */
@PriradexHost(PriradexHost.Host.trip)
public interface TripRaceService {

    /**
     * 获取随机赛事的激励语
     *
     * @return
     */
    @GET("race/getRandomTripMotto")
    Observable<JSONObject> getRandomMotto();

    /**
     * 通过年份和月份获取赛事列表
     *
     * @param year
     * @param month
     * @param page
     * @param limit
     * @return
     */
    @GET("race/listRaceHome")
    Observable<List<GlobalEventEntity>> listRacesByMonth(@Query("year") int year, @Query("month") int month,
                                                         @Query("page") int page, @Query("limit") int limit);

    /**
     * 直接按搜索框搜索
     *
     * @param keyword
     * @param page
     * @param limit
     * @param areaId
     * @param provinceId
     * @param raceType
     * @return
     */
    @GET("race/searchVisitRankRace")
    Observable<List<GlobalEventEntity>> searchVisitRankRaces(@Query("keyword") String keyword,
                                                             @Query("page") int page, @Query("limit") int limit,
                                                             @Query("areaId") String areaId,
                                                             @Query("provinceId") String provinceId,
                                                             @Query("raceType") int raceType);

    /**
     * 按条件搜索赛事
     *
     * @param startdate
     * @param enddate
     * @param page
     * @param limit
     * @param nocondition
     * @param racePlace
     * @param raceStatus
     * @param raceEvent
     * @return
     */
    @GET("race/searchByCondition")
    Observable<List<GlobalEventEntity>> searchRaces(@Query("startDate") long startdate, @Query("endDate") long enddate,
                                                    @Query("page") int page, @Query("limit") int limit,
                                                    @Query("noCondition") String nocondition,
                                                    @Query("racePlace") String racePlace,
                                                    @Query("raceStatus") String raceStatus,
                                                    @Query("raceEvent") String raceEvent);

    /**
     * 获取赛事分类列表
     *
     * @param raceId
     * @param type 赛事类型
     * @return
     */
    @GET("race/getCategory")
    Observable<List<GlobalEventEntity.EventCategoriesBean>> getRaceCategories(@Query("eventId") int raceId,
                                                                              @Query("type") int type);

    /**
     * 通过RaceId和分组获得不同的赛事种类
     *
     * @return
     */
    @GET("race/resonRaceIdGetEvent")
    Observable<List<MatchYearEntity>> getRaceEvents(@Query("raceId") int raceId,
                                                    @Query("type") int type);

    /**
     * 获取赛事的认证信息
     *
     * @return
     */
    @GET("race/reasonRaceIdByCertification")
    Observable<List<CertificationEntity>> getCertifications(@Query("raceId") int raceId);

    /**
     * 修改用户对应赛事的评价
     *
     * @param raceId
     * @param eventName
     * @param eventId
     * @param categoryId
     * @param path
     * @param org
     * @param atmo
     * @param feature
     * @param hour
     * @param minte
     * @param second
     * @param content
     * @param cover
     * @return
     */
    @POST("user/updateUserComment")
    Observable<JSONObject> updateComment(@Query("raceId") int raceId,
                                         @Query("raceType") String eventName,
                                         @Query("eventId") int eventId,
                                         @Query("categoryId") int categoryId,
                                         @Query("path") int path,
                                         @Query("org") int org,
                                         @Query("atmo") int atmo,
                                         @Query("feature") int feature,
                                         @Query("hour") int hour,
                                         @Query("minute") int minte,
                                         @Query("second") int second,
                                         @Query("content") String content,
                                         @Query("cover") String cover);

    /**
     * 添加用户的评论
     *
     * @param raceId     赛事Id
     * @param eventName  赛事名称
     * @param eventId    赛事的
     * @param categoryId
     * @param path
     * @param org
     * @param atmo
     * @param feature
     * @param hour
     * @param minute
     * @param second
     * @param content
     * @param cover
     * @return
     */
    @POST("user/addUserComment")
    Observable<JSONObject> addComment(@Query("raceId") int raceId,
                                      @Query("raceType") String eventName,
                                      @Query("eventId") int eventId,
                                      @Query("categoryId") int categoryId,
                                      @Query("path") int path,
                                      @Query("org") int org,
                                      @Query("atmo") int atmo,
                                      @Query("feature") int feature,
                                      @Query("hour") int hour,
                                      @Query("minute") int minute,
                                      @Query("second") int second,
                                      @Query("content") String content,
                                      @Query("cover") String cover);

    /**
     * 删除用户赛事的记录
     *
     * @param raceId  赛事Id
     * @param eventId 赛事分类Id
     * @return
     */
    @POST("user/delUserRaceCommentsOrRun")
    Observable<JSONObject> deleteCommentOrRun(@Query("raceId") int raceId, @Query("eventId") int eventId);

    /**
     * 获取用户在赛事中的跑步次数
     *
     * @param raceId
     * @return
     */
    @GET("user/getUserRaceRunCount")
    Observable<JSONObject> getRaceRunCount(@Query("raceId") int raceId);

    /**
     * 获取赛事详情
     *
     * @param raceId
     * @return
     */
    @GET("race/reasonIdGetRace")
    Observable<GlobalEventEntity> getRaceById(@Query("raceId") int raceId);

    /**
     * 获取用户对应赛事的评论
     *
     * @param raceId 赛事Id
     * @param eventId
     * @return
     */
    @GET("user/getUserCommentAndRun")
    Observable<MatchCommentEntity> getUserComment(@Query("raceId") int raceId, @Query("eventId") int eventId);

    /**
     * 获取赛事的最新评论
     *
     * @param raceId
     * @param page
     * @param limit
     * @return
     */
    @GET("race/getNewComment")
    Observable<List<MatchCommentEntity>> getNewComments(@Query("raceId") int raceId, @Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * 获取赛事的热门评论
     *
     * @param raceId
     * @param page
     * @param limit
     * @return
     */
    @GET("race/getHotComment")
    Observable<List<MatchCommentEntity>> getHotComments(@Query("raceId") int raceId, @Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * 获取用户在赛事中的最新评论列表
     *
     * @return
     */
    @GET("user/getUserRaceNewComment")
    Observable<List<MatchCommentEntity>> getUserRaceNewComments(@Query("raceId") int raceId, @Query("page") int page,
                                                                @Query("limit") int limit);

    /**
     * 添加关注
     *
     * @param raceId
     * @return
     */
    @POST("user/addUserWant")
    Observable<FollowEntity> addWant(@Query("raceId") int raceId);

    /**
     * 取消关注
     *
     * @param raceId
     * @return
     */
    @POST("user/cancelWant")
    Observable<JSONObject> cancelWant(@Query("raceId") int raceId);

    /**
     * 查询用户特定的赛事为want
     *
     * @param raceId
     * @return
     */
    @GET("user/getUserCertainRaceWant")
    Observable<FollowEntity> getCertainRaceWant(@Query("raceId") int raceId);


    /**
     * 查询用户want的赛事
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("user/getUserWantRace")
    Observable<List<GlobalEventEntity>> getWantRaces(@Query("page") int page, @Query("limit") int limit);


    /**
     * 获取报名中的赛事
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("race/findSignUpRace")
    Observable<List<GlobalEventEntity>> getSignUpRaces(@Query("page") int page, @Query("limit") int limit);


    /**
     * 获取用户参与的赛事
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("user/getUserRaceSign")
    Observable<List<GlobalEventEntity>> getSignedRaces(@Query("page") int page, @Query("limit") int limit);


    /**
     * 检查用户能否报名该赛事
     *
     * @param eventId
     * @return
     */
    @GET("/race/canApply")
    Observable<TripEventRegModel> checkApplyEligibility(@Query("eventId") int eventId);

    /**
     * 获取用户可绑定的用户
     *
     * @return
     */
    @GET("user/getUserCanBandingUser")
    Observable<WantRaceEntity> getCanBindUser();

    /**
     * 取消用户的赛事报名
     *
     * @param raceId
     * @param eventId
     * @return
     */
    @POST("user/cancelSign")
    Observable<JSONObject> cancelSign(@Query("raceId") int raceId, @Query("eventId") int eventId);

    /**
     * 检测是否可以绑定
     *
     * @return
     */
    @GET("user/judgeBanding")
    Observable<JSONObject> checkBinding();

    /**
     * 绑定微信
     *
     * @return
     */
    @POST("user/ypBandingWx")
    Observable<JSONObject> bindWechat();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/getUserInfo")
    Observable<RaceInfo> getUserInfo();

    /**
     * 查看某个用户的跑团个人主页的数据
     *
     * @param openId
     * @param page
     * @param limit
     * @return
     */
    @GET("user/getUserRunsCareer")
    Observable<WantRaceEntity> getUserRuns(@Query("openId") String openId, @Query("page") int page,
                                           @Query("limit") int limit);

    /**
     * 给评论点赞
     */
    @POST("user/upLike")
    Observable<JSONObject> likeComment(@Query("raceId") int raceId, @Query("commentId") int commentId);

    /**
     * 取消评论的赞
     *
     * @param raceId
     * @param commentId
     * @return
     */
    @POST("user/downLike")
    Observable<JSONObject> unlikeComment(@Query("raceId") int raceId, @Query("commentId") int commentId);


    /**
     * 获取每月的赛事数量
     *
     * @return
     */
    @GET("race/monthRaceCount")
    Observable<RaceCanadarBean> getMonthRaceCount();

}
