package training.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.training.bean.CategoryPlan;
import co.evterix.training.bean.TrainCategory;
import co.evterix.training.bean.TrainPlan;

import app.net.api.request.annotation.ApiMethod;
import app.net.api.request.annotation.ApiParam;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.training)
public interface TrainingService {
	/**
	 * 获取训练计划类别及计划
	 */
	@ApiMethod("getPlanCategoriesV2")
	Observable<List<TrainCategory>> getPlanCategoriesV2();

	/**
	 * 根据分类ID获取训练计划列表
	 *
	 * @param categoryId 分类Id
	 */
	@ApiMethod("getPlansByCategoryId")
	Observable<List<CategoryPlan>> getPlansByCategoryId(@ApiParam("categoryId") int categoryId);

	/**
	 * 根据计划ID获取计划详情
	 *
	 * @param planId 计划Id
	 */
	@ApiMethod("getPlanDetails")
	Observable<TrainPlan> getPlanDetails(@ApiParam("planId") int planId);
 }
