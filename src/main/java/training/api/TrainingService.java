/*
 * Retrofit interface for browsing training plans: categories first, then the plans in one
 * category, then one plan's details, each as an RxJava Observable. The calls that take an id are
 * form-encoded POSTs, while getPlanCategoriesV2 posts without a form body.
 */
package training.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.training.bean.CategoryPlan;
import co.evterix.training.bean.TrainCategory;
import co.evterix.training.bean.TrainPlan;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

@PriradexHost(PriradexHost.Host.training)
public interface TrainingService {
	/**
	 * 获取训练计划类别及计划
	 */
	@POST("getPlanCategoriesV2")
	Observable<List<TrainCategory>> getPlanCategoriesV2();

	/**
	 * 根据分类ID获取训练计划列表
	 *
	 * @param categoryId 分类Id
	 */
	@POST("getPlansByCategoryId")
	@FormUrlEncoded
	Observable<List<CategoryPlan>> getPlansByCategoryId(@Field("categoryId") int categoryId);

	/**
	 * 根据计划ID获取计划详情
	 *
	 * @param planId 计划Id
	 */
	@POST("getPlanDetails")
	@FormUrlEncoded
	Observable<TrainPlan> getPlanDetails(@Field("planId") int planId);
 }
