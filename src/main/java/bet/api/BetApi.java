/*
 * Declares the Retrofit endpoints for classes, missions, user stats, sponsors, rankings, coupons
 * and payments. Retrofit turns each annotated method into an HTTP call whose reply arrives through
 * an RxJava Observable, and the call is only made once the caller subscribes. GET methods send
 * their arguments as query parameters, while POST methods marked FormUrlEncoded send them as form
 * fields. The paged class listing comes in pairs: one on /class/list and one on
 * /class/list4Tourist. BetClassListPresenterImpl picks the filtered pair by whether the user is a
 * guest.
 */
package bet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.bet.BetActivityTask;
import co.evterix.app.bean.bet.BetCoupon;
import co.evterix.app.bean.bet.BetTask;
import co.evterix.app.bean.bet.PublicBetRun;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetRank;
import co.evterix.bet.bean.BetSponsor;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.bean.BetUserStat;
import co.evterix.bet.bean.ClassFeedResult;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.bean.UserPartinBetClass;
import co.evterix.bet.bean.result.BetClassCreated;
import co.evterix.bet.bean.result.BetClassJoined;
import co.evterix.bet.bean.result.BetPayOrder;

import java.util.List;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 赛事相关
 */
@PriradexHost(PriradexHost.Host.bet)
public interface BetApi {

	@GET("/user/my/mission")
	Observable<BetMyMission> getMyMissions();

	@GET("/stat/user/total")
	Observable<BetUserStat> getUserStat();

	@GET("/user/create/class/role")
	Observable<BetUserRole> getUserRole();

	/**
	 * Form-encoded POST that sends only the class id; the reply body is read as a plain String,
	 * not a bean.
	 */
	@ImAuthHeader
	@POST("/user/advance/graduate")
	@FormUrlEncoded
	Observable<String> graduateClass (@Field("classId") int classId);

	@GET("/class/sponsorlist")
	Observable<List<BetSponsor>> getSponsors(@Query("classId")int classId);

	/**
	 * Unfiltered paged listing on the same path as getFilteredClassList, which adds the range and
	 * sub type filters.
	 */
	@GET("/class/list")
	Observable<List<BetClass>> getClassList(@Query("dataType")int dataType, @Query("pageNum")int pageNum);

	@GET("/newbet/class/list")
	Observable<List<BetActivityTask>> getActivityTasks(@Query("dataType") int dataType);
	/**
	 * 获取对应活动当前活动状态
	 * */
	@GET("/newbet/activity/status")
	Observable<BetCoupon> getActivityStatus();


	public static class StatusType{
		public static final int STATUS_FIRST = 0;
		public static final int STATUS_SECOND = 1;
	}

	@GET("/class/detail/info")
	Observable<BetClass> getClassDetail(@Query("classId")int classId);

	@GET("/class/feed/list")
	Observable<List<ClassFeedResult>> getClassFeed(@Query("classId") int classId,
												   @Query("fid") long fid);

	/**
	 * Twelve form fields go into one POST. The boolean newVersion is written as the text true or
	 * false, and BetClassPresenterImpl passes a literal true.
	 */
	@POST("/class/create")
	@FormUrlEncoded
	Observable<BetClassCreated> postCreateClass(
			@Field("title") String title,
			@Field("coverImgUrl") String coverImgUrl,
			@Field("startRunTime") int startRunTime,
			@Field("endRunTime") int endRunTime,
			@Field("introInfo") String introInfo,
			@Field("playRuleType") int playRuleType,
			@Field("runMeter") int runMeter,
			@Field("runNum") int runNum,
			@Field("singleAmount") int singleAmount,
			@Field("isPrivate") int isPrivate,
			@Field("newVersion") boolean newVersion,
			@Field("maxNum") int maxNum
	);

	@GET("/class/list4Tourist")
	Observable<List<BetClass>> getTouristClassList(@Query("dataType")int dataType, @Query("pageNum")int pageNum);

	/**
	 * Any Integer bound passed as null is left out of the query, because Retrofit skips null query
	 * values. subDataTypes is repeated once per element, so the list {0, 1} becomes
	 * subDataTypes=0&subDataTypes=1.
	 */
	@GET("/class/list")
	Observable<List<BetClass>> getFilteredClassList(
			@Query("dataType") int dataType,
			@Query("subDataTypes") List<Integer> subDataTypes,
			@Query("runMeterFrom") Integer runMeterFrom,
			@Query("runMeterTo") Integer runMeterTo,
			@Query("runNumFrom") Integer runNumFrom,
			@Query("runNumTo") Integer runNumTo,
			@Query("startRunTimeFrom") Integer startRunTimeFrom,
			@Query("startRunTimeTo") Integer startRunTimeTo,
			@Query("pageNum") int pageNum);

	/**
	 * Takes the same filter parameters as getFilteredClassList, but hits the tourist path;
	 * loadBetClasses calls it for guests.
	 */
	@GET("/class/list4Tourist")
	Observable<List<BetClass>> getTouristClasses(
			@Query("dataType")int dataType,
			@Query("subDataTypes") List<Integer> subDataTypes,
			@Query("runMeterFrom") Integer runMeterFrom,
			@Query("runMeterTo") Integer runMeterTo,
			@Query("runNumFrom") Integer runNumFrom,
			@Query("runNumTo") Integer runNumTo,
			@Query("startRunTimeFrom") Integer startRunTimeFrom,
			@Query("startRunTimeTo") Integer startRunTimeTo,
			@Query("pageNum") int pageNum);

	/**
	 * The payPassword argument is sent under the form field name verifyCode.
	 */
	@POST("/class/sponsor/pay")
	@FormUrlEncoded
	Observable<BetPayOrder> paySponsor(@Field("classId")int classId,
                                       @Field("payAmount")int payAmount,
                                       @Field("paymentType")int paymentType,
                                       @Field("verifyCode")String payPassword);

	@GET("/user/class/diploma")
	Observable<BetClassDiploma> getClassDiploma(@Query("classId") int classId);

	@GET("/user/partin/list")
	Observable<List<UserPartinBetClass>> getPartinClasses(@Query("pageNum") int pageNum);

	@GET("/user/partin/unsettleList")
	Observable<List<BetTask>> getUnsettledTasks();

	@GET("/class/rank")
	Observable<List<BetRank>> getClassRank(@Query("classId") int classId, @Query("dataType") int dataType,
										   @Query("pageNum") int pageNum);

	@GET("/user/class/info")
	Observable<UserClassInfo> getUserClassInfo(@Query("classId") int classId);

	/**
	 * Emits the nested AbTestGroupInfo type of BetCoupon rather than a BetCoupon itself.
	 */
	@GET("/newbet/getABTestGroup")
    Observable<BetCoupon.AbTestGroupInfo> getAbTestGroup();

	@GET("/user/partin/listbytime")
	Observable<List<PublicBetRun>> getPartinRunsByTime(@Query("startTime") int startTime, @Query("endTime") int endTime);

	@GET("/newbet/getCoupon")
	Observable<BetCoupon> getCoupon();

	/**
	 * Same form layout as paySponsor, including payPassword sent as verifyCode, but posts to the
	 * join path and emits BetClassJoined.
	 */
	@POST("/class/partin/pay")
	@FormUrlEncoded
	Observable<BetClassJoined> payJoinClass(
			@Field("classId") int classId,
			@Field("payAmount") int payAmount,
			@Field("paymentType") int paymentType,
			@Field("verifyCode") String payPassword);


	/**
	 * Declared without modifiers, yet public and static, since member classes of an interface are
	 * implicitly both.
	 */
	class RankMode {
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
	}
}
