package training.data.local;

import co.evterix.training.bean.UserTrainPlan;

import com.google.gson.Gson;

import app.util2.PreferenceStore;

/**
 * The user's current training plan as last loaded, and whether it has been synced with its plan
 * since the training provider was set up.
 */
public class SportDataCache {
    private static final String PREFS = "train_user_plan";
    private static final String KEY_USER_PLAN = "user_plan";
    private static final String KEY_SYNCED = "plan_synced";

    private final PreferenceStore store = PreferenceStore.getInstance(PREFS);
    private final Gson gson = new Gson();

    /** The stored plan, or null when the user follows none. */
    public UserTrainPlan getUserPlan() {
        String json = store.getString(KEY_USER_PLAN, null);
        return json == null ? null : gson.fromJson(json, UserTrainPlan.class);
    }

    /** Stores the plan, or forgets it when the user follows none (null). */
    public void saveUserPlan(UserTrainPlan userPlan) {
        if (userPlan == null) {
            store.remove(KEY_USER_PLAN);
        } else {
            store.putString(KEY_USER_PLAN, gson.toJson(userPlan));
        }
    }

    /** True once the user plan and its plan were loaded and synced. */
    public boolean isUserPlanReady() {
        return store.getBoolean(KEY_SYNCED, false);
    }

    public void setPlanSynced(boolean synced) {
        store.putBoolean(KEY_SYNCED, synced);
    }
}
