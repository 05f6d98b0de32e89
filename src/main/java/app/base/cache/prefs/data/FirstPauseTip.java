package app.base.cache.prefs.data;

import java.util.List;

/**
 * The data types of the running screen's custom page, as the settings screen reads and writes
 * them: the same store as the page's own.
 */
public class FirstPauseTip {
    private final app.core.storage.prefs.running.FirstPauseTip store = new app.core.storage.prefs.running.FirstPauseTip();

    public List<Integer> loadDataTypes() {
        return store.load();
    }

    public void saveDataTypes(List<Integer> types) {
        store.save(types);
    }
}
