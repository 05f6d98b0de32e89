/*
 * Shows the categories, then one category's plans, in a single RecyclerView by swapping its
 * adapter. Categories load at start, and a tapped category loads its plans into a new plans
 * adapter. Any failed load puts the categories adapter back. Both requests share one
 * DialogMessenger through CategorySubscriber, and the tapped category is kept so its name can be
 * sent on with the chosen plan.
 */
package co.evterix.training.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.training.adapter.TrainCategoriesAdapter;
import co.evterix.training.adapter.TrainCategoryPlansAdapter;
import co.evterix.training.adapter.TrainCategoryPlansBaseAdapter;
import co.evterix.training.adapter.TrainCategoryPlansType2Adapter;
import co.evterix.training.bean.CategoryPlan;
import co.evterix.training.bean.TrainCategory;

import com.grouter.GRouter;

import app.api.misc.ApiFactory;
import app.core.common.util.gson.GsonProvider;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import training.api.TrainingService;
import training.listener.CategoryListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The training plans' categories, as the training host lists them (getPlanCategoriesV2). A tapped
 * category lists its plans (getPlansByCategoryId; plans of training type 2 show only their
 * description), and a chosen plan goes on to the week days ("train_select_week_day").
 */
public class TrainCategoriesActivity extends AppCompactBaseActivity implements CategoryListener {
    public TrainCategoriesAdapter adapter = new TrainCategoriesAdapter();
    public TrainCategoryPlansBaseAdapter<?> plansAdapter;
    private RecyclerView list;
    private DialogMessenger messenger;
    private TrainCategory category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // A tapped item passes its TrainCategory straight to loadPlans.
        adapter.setOnItemClickListener(this::loadPlans);
        // Must be set before any CategorySubscriber is built, since its constructor hands this
        // messenger to ProgressSubscriber.
        messenger = new DialogMessenger(this);
        messenger.showProgress("", true);
        ApiFactory.create(TrainingService.class).getPlanCategoriesV2()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategorySubscriber<List<TrainCategory>>() {
                    @Override
                    public void onNext(List<TrainCategory> categories) {
                        onCategoriesLoaded(categories);
                    }
                });
    }

    private void loadPlans(TrainCategory category) {
        // Kept for selectPlan, which reads its name after the plans arrive.
        this.category = category;
        messenger.showProgress("", true);
        ApiFactory.create(TrainingService.class).getPlansByCategoryId(category.getCategoryId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategorySubscriber<List<CategoryPlan>>() {
                    @Override
                    public void onNext(List<CategoryPlan> plans) {
                        onCategoryPlansLoaded(plans);
                    }
                });
    }

    @Override
    public void onCategoriesLoaded(List<TrainCategory> categories) {
        adapter.setCategories(categories);
    }

    @Override
    public void onCategoryPlansLoaded(List<CategoryPlan> categoryPlans) {
        // The first plan decides the adapter for the whole list: trainingType 2 there gives the
        // type 2 adapter, and an empty list gets the ordinary one.
        boolean type2 = !categoryPlans.isEmpty() && categoryPlans.get(0).getTrainingType() == 2;
        plansAdapter = type2 ? new TrainCategoryPlansType2Adapter() : new TrainCategoryPlansAdapter();
        plansAdapter.setPlans(categoryPlans);
        // The click position is ignored; the adapter's own selected plan is sent on.
        plansAdapter.setOnSelectClickListener(position -> selectPlan(plansAdapter.getSelectedPlan()));
        // Each load builds a new plans adapter, so nothing stays from the previous category.
        list.setAdapter(plansAdapter);
    }

    /** A failed load leaves the categories listed (the subscriber has shown the error). */
    @Override
    public void onCategoryError() {
        // Returns from a plans list to the categories, which stay loaded in adapter.
        list.setAdapter(adapter);
    }

    private void selectPlan(CategoryPlan plan) {
        GRouter.getInstance().activityBuilder("train_select_week_day")
                .put("planId", plan.getPlanId())
                .put("planName", plan.getPlanName())
                .put("planWeekDays", plan.getPlanWeekDays())
                .put("trainingType", plan.getTrainingType())
                .put("categoryName", category.getCategoryName())
                .put("planIntro", GsonProvider.getGson().toJson(plan.getPlanIntro()))
                .start(this);
    }

    /**
     * An inner class, so it can reach this activity's messenger and onCategoryError.
     */
    private abstract class CategorySubscriber<T> extends ProgressSubscriber<T> {
        CategorySubscriber() {
            super(messenger);
        }

        @Override
        public void onError(Throwable e) {
            // The parent's error handling runs first, then the list goes back to the categories.
            super.onError(e);
            onCategoryError();
        }
    }
}
