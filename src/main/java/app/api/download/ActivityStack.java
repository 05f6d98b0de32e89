/*
 * Keeps one process-wide list of live activities, fed by the Application's lifecycle callbacks:
 * creation appends and destruction removes, so the last entry is the newest one still alive.
 * Readers get copies made under the same lock, and finishAll walks such a copy, so the removals
 * that each destruction triggers later never touch the list being iterated.
 */
package app.api.download;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created; the bootstrap registers it
 * with the Application.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /** The activity created last that is still alive, or null. */
    public synchronized Activity getTopActivity() {
        // A finished activity stays listed until onActivityDestroyed runs, so the activity
        // returned here may already be finishing.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every live activity. */
    public void finishAll() {
        for (Activity activity : getActivities()) {
            // Activities that are already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Same effect as finishAll; the list itself empties only as each activity is destroyed.
     */
    public void clear() {
        finishAll();
    }

    public void clearAll() {
        finishAll();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
