/*
 * Callback contract with one method for a loaded TrainCategory list, one for a loaded CategoryPlan
 * list, and a no-argument error callback.
 */
package training.listener;

import co.evterix.training.bean.CategoryPlan;
import co.evterix.training.bean.TrainCategory;

import java.util.List;

public interface CategoryListener {

    void onCategoriesLoaded(List<TrainCategory> categories);

    void onCategoryPlansLoaded(List<CategoryPlan> categoryPlans);

    void onCategoryError();

}
