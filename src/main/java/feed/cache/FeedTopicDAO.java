package feed.cache;

import app.util2.PreferenceStore;

/**
 * How many times the topics were entered since the recommended feed last asked for its first
 * page; the recommend request sends it, and a first page that came back clears it.
 */
public class FeedTopicDAO {
    private static final String KEY = "enter_count";
    private final PreferenceStore store = PreferenceStore.open("feed_topic");

    public int getCount() {
        return store.getInt(KEY, 0);
    }

    public void clear() {
        store.remove(KEY);
    }
}
