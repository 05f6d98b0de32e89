package training.data.local;

import co.evterix.training.bean.TrainRepair;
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
    private static final String KEY_REPAIR = "plan_repair";

    private final PreferenceStore store = PreferenceStore.getInstance(PREFS);
    private final Gson gson = new Gson();

    /** The stored plan, or null when the user follows none. */
    public UserTrainPlan getUserPlan() {
        String json = store.getString(KEY_USER_PLAN, null);
        return json == null ? null : gson.fromJson(json, UserTrainPlan.class);
    }

    /** The plan the user follows now, as getUserPlan(). */
    public UserTrainPlan getCurrentUserPlan() {
        return getUserPlan();
    }

    /** The stored plan when it is the one with that id, else null. */
    public UserTrainPlan getUserPlan(int userPlanId) {
        UserTrainPlan userPlan = getUserPlan();
        return userPlan != null && userPlan.getUserPlanId() == userPlanId ? userPlan : null;
    }

    /**
     * True while a missed day is being made up (the server answered getUserRepairTrainPlan with
     * one): no other day can be made up then.
     */
    public boolean isRepairable() {
        String json = store.getString(KEY_REPAIR, null);
        return json != null && gson.fromJson(json, TrainRepair.class).userPlanDetailId > 0;
    }

    /** Stores the day being made up, or forgets it (null). */
    public void saveRepair(TrainRepair repair) {
        if (repair == null) {
            store.remove(KEY_REPAIR);
        } else {
            store.putString(KEY_REPAIR, gson.toJson(repair));
        }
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
