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

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * 赛事相关
 */
@PriradexHost(PriradexHost.Host.bet)
public interface BetApi {

	/**
	 * Every endpoint here is bound to the bet host by the interface annotation.
	 */
	@f_2("/user/my/mission")
	Observable<BetMyMission> getMyMissions();

	@f_2("/stat/user/total")
	Observable<BetUserStat> getUserStat();

	@f_2("/user/create/class/role")
	Observable<BetUserRole> getUserRole();

	@ImAuthHeader
	@o("/user/advance/graduate")
	Observable<String> graduateClass (@c_2("classId") int classId);

	@f_2("/class/sponsorlist")
	Observable<List<BetSponsor>> getSponsors(@c_2("classId")int classId);

	/**
	 * getFilteredClassList sends to this same path, adding sub data types and range filters.
	 */
	@f_2("/class/list")
	Observable<List<BetClass>> getClassList(@c_2("dataType")int dataType, @c_2("pageNum")int pageNum);

	@f_2("/newbet/class/list")
	Observable<List<BetActivityTask>> getActivityTasks(@c_2("dataType") int dataType);
	/**
	 * 获取对应活动当前活动状态
	 * */
	@f_2("/newbet/activity/status")
	Observable<BetCoupon> getActivityStatus();


	/**
	 * Status values are 0 and 1.
	 */
	public static class StatusType{
		public static final int STATUS_FIRST = 0;
		public static final int STATUS_SECOND = 1;
	}

	@f_2("/class/detail/info")
	Observable<BetClass> getClassDetail(@c_2("classId")int classId);

	/**
	 * fid is a long, unlike the int class ids.
	 */
	@f_2("/class/feed/list")
	Observable<List<ClassFeedResult>> getClassFeed(@c_2("classId") int classId,
												   @c_2("fid") long fid);

	/**
	 * isPrivate is 1 for a private class; BetClassPresenterImpl always passes true for newVersion.
	 */
	@o("/class/create")
	Observable<BetClassCreated> postCreateClass(
			@c_2("title") String title,
			@c_2("coverImgUrl") String coverImgUrl,
			@c_2("startRunTime") int startRunTime,
			@c_2("endRunTime") int endRunTime,
			@c_2("introInfo") String introInfo,
			@c_2("playRuleType") int playRuleType,
			@c_2("runMeter") int runMeter,
			@c_2("runNum") int runNum,
			@c_2("singleAmount") int singleAmount,
			@c_2("isPrivate") int isPrivate,
			@c_2("newVersion") boolean newVersion,
			@c_2("maxNum") int maxNum
	);

	/**
	 * Tourist counterpart of getClassList; the presenter calls getTouristClasses for guests.
	 */
	@f_2("/class/list4Tourist")
	Observable<List<BetClass>> getTouristClassList(@c_2("dataType")int dataType, @c_2("pageNum")int pageNum);

	/**
	 * The range bounds are boxed Integers so a caller can pass null for an unused bound.
	 */
	@f_2("/class/list")
	Observable<List<BetClass>> getFilteredClassList(
			@c_2("dataType") int dataType,
			@c_2("subDataTypes") List<Integer> subDataTypes,
			@c_2("runMeterFrom") Integer runMeterFrom,
			@c_2("runMeterTo") Integer runMeterTo,
			@c_2("runNumFrom") Integer runNumFrom,
			@c_2("runNumTo") Integer runNumTo,
			@c_2("startRunTimeFrom") Integer startRunTimeFrom,
			@c_2("startRunTimeTo") Integer startRunTimeTo,
			@c_2("pageNum") int pageNum);

	@f_2("/class/list4Tourist")
	Observable<List<BetClass>> getTouristClasses(
			@c_2("dataType")int dataType,
			@c_2("subDataTypes") List<Integer> subDataTypes,
			@c_2("runMeterFrom") Integer runMeterFrom,
			@c_2("runMeterTo") Integer runMeterTo,
			@c_2("runNumFrom") Integer runNumFrom,
			@c_2("runNumTo") Integer runNumTo,
			@c_2("startRunTimeFrom") Integer startRunTimeFrom,
			@c_2("startRunTimeTo") Integer startRunTimeTo,
			@c_2("pageNum") int pageNum);

	/**
	 * The pay password argument is sent under the key verifyCode.
	 */
	@o("/class/sponsor/pay")
	Observable<BetPayOrder> paySponsor(@c_2("classId")int classId,
                                       @c_2("payAmount")int payAmount,
                                       @c_2("paymentType")int paymentType,
                                       @c_2("verifyCode")String payPassword);

	@f_2("/user/class/diploma")
	Observable<BetClassDiploma> getClassDiploma(@c_2("classId") int classId);

	@f_2("/user/partin/list")
	Observable<List<UserPartinBetClass>> getPartinClasses(@c_2("pageNum") int pageNum);

	@f_2("/user/partin/unsettleList")
	Observable<List<BetTask>> getUnsettledTasks();

	@f_2("/class/rank")
	Observable<List<BetRank>> getClassRank(@c_2("classId") int classId, @c_2("dataType") int dataType,
										   @c_2("pageNum") int pageNum);

	@f_2("/user/class/info")
	Observable<UserClassInfo> getUserClassInfo(@c_2("classId") int classId);

	@f_2("/newbet/getABTestGroup")
    Observable<BetCoupon.AbTestGroupInfo> getAbTestGroup();

	@f_2("/user/partin/listbytime")
	Observable<List<PublicBetRun>> getPartinRunsByTime(@c_2("startTime") int startTime, @c_2("endTime") int endTime);

	@f_2("/newbet/getCoupon")
	Observable<BetCoupon> getCoupon();

	/**
	 * Same fields as paySponsor, but the response describes the joined class.
	 */
	@o("/class/partin/pay")
	Observable<BetClassJoined> payJoinClass(
			@c_2("classId") int classId,
			@c_2("payAmount") int payAmount,
			@c_2("paymentType") int paymentType,
			@c_2("verifyCode") String payPassword);


	/**
	 * Rank modes are 1 and 2, while StatusType starts at 0.
	 */
	class RankMode {
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
	}
}
