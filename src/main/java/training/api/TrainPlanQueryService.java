/*
 * Retrofit interface for reading and scheduling a user's training plans, each call returning an
 * RxJava Observable of the parsed response. Calls with parameters are form-encoded POSTs, and the
 * parameterless ones send no form body. getUserHisTrainPlan sends its history id under the field
 * name userplanId. getUserTrainPlanScheduling takes the same four fields as joinUserTrainPlan in
 * TrainPlanActionService, and in this file only repairUserTrainPlanDetail carries ImAuthHeader.
 */
package training.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.training.bean.TrainRepair;
import co.evterix.training.bean.UserHisTrainPlan;
import co.evterix.training.bean.UserTrainPlan;

import app.net.api.ImAuthHeader;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Tagged with the training host, like TrainPlanActionService and TrainingService.
 */
@PriradexHost(PriradexHost.Host.training)
public interface TrainPlanQueryService {

	/**
	 * 获取用户历史训练计划
	 */
	@POST("getUserHisTrainPlans")
	Observable<List<UserHisTrainPlan>> getUserHisTrainPlans();

	/**
	 * 获取用户历史训练计划详情
	 *
	 * @param userplanHisId 用户历训练计划Id
	 */
	@POST("getUserHisPlanDetail")
	@FormUrlEncoded
	Observable<UserTrainPlan> getUserHisTrainPlan(@Field("userplanId") int userplanHisId);

	/**
	 * 获取用户当前训练计划
	 */
	@POST("getUserProceedTrainPlan")
	Observable<UserTrainPlan> getUserProceedTrainPlan();

	/**
	 * 排程用户当前训练计划
	 *
	 * @param planId 计划Id
	 * @param timeZone 当前时区
	 * @param trainDays  “1,3,5,0”表示周一、三、五、日
	 * @param trainStartDateline 开始时间
	 */
	@POST("showUserTrainPlanScheduling")
	@FormUrlEncoded
	Observable<UserTrainPlan> getUserTrainPlanScheduling(@Field("planId") int planId, @Field("timeZone") int timeZone,
														 @Field("trainDays") String trainDays, @Field("trainStartDateline") int trainStartDateline);

	/**
	 * 查询用户补训机会
	 */
	@POST("getUserRepairTrainPlan")
	Observable<TrainRepair> getUserRepairTrainPlan();

	/**
	 * 训练计划补训
	 */
	@POST("repairUserTrainPlanDetail")
	@FormUrlEncoded
	@ImAuthHeader
	Observable<String> repairUserTrainPlanDetail(@Field("userplandetailId") int userplandetailId, @Field("timeZone") int timeZone,
												 @Field("repairEndDateline") int repairEndDateline);
}
