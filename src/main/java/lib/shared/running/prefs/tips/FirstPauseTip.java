package lib.shared.running.prefs.tips;

import java.util.List;

import app.util2.PreferenceStore;

/**
 * The running screen's start: marks that a new run's screen was shown, and gives the data types
 * chosen for its custom page (the same store as the page's own, -1 for an unset slot).
 */
public class FirstPauseTip {
    private static final String KEY = "running_page_shown";

    public void markShown() {
        PreferenceStore.getDefault().putBoolean(KEY, true);
    }

    public List<Integer> getTips() {
        return new app.core.storage.prefs.running.FirstPauseTip().load();
    }
}
