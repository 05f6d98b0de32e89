package app.core.running.cache.prefs;

import app.util2.PreferenceStore;

/**
 * The last goal the runner chose of each kind: distance (metres), energy (kcal) and time
 * (seconds), offered again next time.
 */
public class FirstPauseTip {
    private final PreferenceStore store = PreferenceStore.getInstance();

    public int getDistanceTarget() {
        return store.getInt("run_target_distance", 0);
    }

    public void setDistanceTarget(int meter) {
        store.putInt("run_target_distance", meter);
    }

    public int getEnergyTarget() {
        return store.getInt("run_target_energy", 0);
    }

    public void setEnergyTarget(int kcal) {
        store.putInt("run_target_energy", kcal);
    }

    public int getTimeTarget() {
        return store.getInt("run_target_time", 0);
    }

    public void setTimeTarget(int second) {
        store.putInt("run_target_time", second);
    }
}
