package common.module.feed.cache.local;

import app.util2.PreferenceStore;

/**
 * The feed's display modes chosen on the lab screen, kept in the settings store: the Pinterest
 * (waterfall) mode and the topic-tab mode, each 0 (default), 1 (on) or 2 (off).
 */
public class FeedCacheSettings {
    private final PreferenceStore store = PreferenceStore.getInstance("feed_cache_settings");

    public int getPinterestMode() {
        return store.getInt("pinterest_mode", 0);
    }

    public void setPinterestMode(int mode) {
        store.putInt("pinterest_mode", mode);
    }

    public int getTopicTabMode() {
        return store.getInt("topic_tab_mode", 0);
    }

    public void setTopicTabMode(int mode) {
        store.putInt("topic_tab_mode", mode);
    }
}
