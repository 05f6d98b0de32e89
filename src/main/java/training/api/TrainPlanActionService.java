package training.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.request.annotation.ApiMethod;
import app.net.api.request.annotation.ApiParam;
import app.net.api.request.annotation.ImAuthHeader;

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
	@ApiMethod("deleteTrainPlanHis")
	@ImAuthHeader("msg")
	Observable<String> deleteTrainPlanHis(@ApiParam("userplanId") int userplanId);

	/**
	 * 计划加入
	 *
	 * @param planId 计划Id
	 * @param timeZone 当前时区
	 * @param trainDays “1,3,5,0”表示周一、三、五、日
	 * @param trainStartDateline 开始时间
	 */
	@ApiMethod("joinUserTrainPlan")
	@ImAuthHeader("msg")
	Observable<String> joinUserTrainPlan(@ApiParam("planId") int planId, @ApiParam("timeZone") int timeZone, @ApiParam("trainDays") String trainDays,
										 @ApiParam("trainStartDateline") int trainStartDateline);

	/**
	 * 结束用户当前训练计划
	 *
	 * @param userplanId 用户训练计划Id
	 */
	@ApiMethod("terminateTrainPlan")
	Observable<Integer> terminateTrainPlan(@ApiParam("userplanId") int userplanId);

	/**
	 * 训练确认完成
	 *
	 * @param userplandetailId 用户计划详情ID
	 */
	@ApiMethod("finishUserTrainPlanDetail")
	@ImAuthHeader("msg")
	Observable<String> finishUserTrainPlanDetail(@ApiParam("userplandetailId") int userplandetailId);

	/**
	 * 更新用户计划训练详情
	 *
	 * @param trainRemark      训练后备注
	 * @param userplandetailId 用户训练计划详情Id
	 */
	@ApiMethod("updateUserTrainPlanDetail")
	@ImAuthHeader("msg")
	Observable<String> updateUserTrainPlanDetail(@ApiParam("userplandetailId") int userplandetailId, @ApiParam("trainRemark")
	String trainRemark);

	/**
	 * 用户停止原因
	 *
	 * @param userplanHisId 用户历史训练计划Id
	 * @param reason        停止原因
	 */
	@ApiMethod("addStopReason")
	@ImAuthHeader("msg")
	Observable<String> addStopReason(@ApiParam("userplanHisId") int userplanHisId, @ApiParam("reason") String reason);
}
