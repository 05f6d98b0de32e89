package shared.runner.training.data.repository;

import co.evterix.training.bean.TrainPlan;

import com.google.gson.Gson;

import app.util2.PreferenceStore;

/**
 * The training plans loaded from the server, kept by plan id, so a later screen can show a plan
 * without asking again.
 */
public class TrainPlanRepository {
    private static final String PREFS = "train_plans";

    private final PreferenceStore store = PreferenceStore.getInstance(PREFS);
    private final Gson gson = new Gson();

    /**
     * The stored plan, or null when none with that id was loaded.
     */
    public TrainPlan getPlanById(int planId) {
        String json = store.getString(key(planId), null);
        return json == null ? null : gson.fromJson(json, TrainPlan.class);
    }

    public void savePlan(TrainPlan plan) {
        store.putString(key(plan.getPlanId()), gson.toJson(plan));
    }

    private static String key(int planId) {
        return "plan_" + planId;
    }
}
