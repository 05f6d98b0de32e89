package training.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Plan actions on the training host. trainDays in joinUserTrainPlan is a comma list of weekdays
 * where 1 is Monday and 0 is Sunday, so "1,3,5,0" means Monday, Wednesday, Friday and Sunday.
 * terminateTrainPlan returns an Integer; the other calls return a String.
 */
@PriradexHost(PriradexHost.Host.training)
public interface TrainPlanActionService {

	/**
	 * 删除用户已停止的训练计划
	 *
	 * @param userplanId 用户训练计划Id
	 */
	@POST("deleteTrainPlanHis")
	@FormUrlEncoded
	@ImAuthHeader("msg")
	Observable<String> deleteTrainPlanHis(@Field("userplanId") int userplanId);

	/**
	 * 计划加入
	 *
	 * @param planId 计划Id
	 * @param timeZone 当前时区
	 * @param trainDays “1,3,5,0”表示周一、三、五、日
	 * @param trainStartDateline 开始时间
	 */
	@POST("joinUserTrainPlan")
	@FormUrlEncoded
	@ImAuthHeader("msg")
	Observable<String> joinUserTrainPlan(@Field("planId") int planId, @Field("timeZone") int timeZone, @Field("trainDays") String trainDays,
										 @Field("trainStartDateline") int trainStartDateline);

	/**
	 * 结束用户当前训练计划
	 *
	 * @param userplanId 用户训练计划Id
	 */
	@POST("terminateTrainPlan")
	@FormUrlEncoded
	Observable<Integer> terminateTrainPlan(@Field("userplanId") int userplanId);

	/**
	 * 训练确认完成
	 *
	 * @param userplandetailId 用户计划详情ID
	 */
	@POST("finishUserTrainPlanDetail")
	@FormUrlEncoded
	@ImAuthHeader("msg")
	Observable<String> finishUserTrainPlanDetail(@Field("userplandetailId") int userplandetailId);

	/**
	 * 更新用户计划训练详情
	 *
	 * @param trainRemark      训练后备注
	 * @param userplandetailId 用户训练计划详情Id
	 */
	@POST("updateUserTrainPlanDetail")
	@FormUrlEncoded
	@ImAuthHeader("msg")
	Observable<String> updateUserTrainPlanDetail(@Field("userplandetailId") int userplandetailId, @Field("trainRemark")
	String trainRemark);

	/**
	 * 用户停止原因
	 *
	 * @param userplanHisId 用户历史训练计划Id
	 * @param reason        停止原因
	 */
	@POST("addStopReason")
	@FormUrlEncoded
	@ImAuthHeader("msg")
	Observable<String> addStopReason(@Field("userplanHisId") int userplanHisId, @Field("reason") String reason);
}
