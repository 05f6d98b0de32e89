package app.core.storage.prefs.running;

import java.util.ArrayList;
import java.util.List;

import app.util2.PreferenceStore;

/**
 * The four data types the runner chose for the custom page of the running screen (-1 for an
 * unset slot).
 */
public class FirstPauseTip {
    static final String KEY = "running_custom_data_types";

    public List<Integer> load() {
        List<Integer> types = PreferenceStore.getInstance().getList(KEY, Integer.class);
        return types == null ? new ArrayList<>() : new ArrayList<>(types);
    }

    public void save(List<Integer> types) {
        PreferenceStore.getInstance().putList(KEY, types);
    }
}
