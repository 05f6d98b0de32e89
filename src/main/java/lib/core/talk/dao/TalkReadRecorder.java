package lib.core.talk.dao;

import java.util.Set;

import app.util2.PreferenceStore;

/**
 * The articles read on this phone, kept in the settings store "talk_read".
 */
public class TalkReadRecorder {
    private static final String KEY = "read_article_ids";

    private final PreferenceStore prefs = PreferenceStore.of("talk_read");

    public void record(int articleId) {
        Set<String> ids = prefs.getStringSet(KEY);
        if (ids.add(String.valueOf(articleId))) {
            prefs.putStringSet(KEY, ids);
        }
    }
}
