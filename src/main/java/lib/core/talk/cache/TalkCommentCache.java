/*
 * Keeps per-article comment lists as JSON in the default preference store, one key per article and
 * list; for example article 42's hot comments sit under talk_hot_comments_42.
 */
package lib.core.talk.cache;

import app.util2.PreferenceStore;
import app.util2.json.GsonParser;
import co.evterix.talk.bean.TalkComment;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's comments kept on the phone: its hot comments, and the comments the user liked.
 */
public class TalkCommentCache {
    private static final String HOT_KEY = "talk_hot_comments_";
    private static final String LIKED_KEY = "talk_liked_comments_";

    private final PreferenceStore prefs = PreferenceStore.getDefault();

    public TalkCommentCache() {
        // The parser is set on the shared default store each time a cache is built, before any
        // list is read or written.
        prefs.setJsonParser(new GsonParser());
    }

    /**
     * A missing key or any exception while reading gives an empty list, so callers never get null.
     */
    private List<TalkComment> read(String key) {
        try {
            List<TalkComment> list = prefs.getList(key, TalkComment.class);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<TalkComment> getComments(int articleId) {
        return read(HOT_KEY + articleId);
    }

    public void saveComments(int articleId, List<TalkComment> comments) {
        prefs.putList(HOT_KEY + articleId, comments);
    }

    public List<TalkComment> getLikedComments(int articleId) {
        return read(LIKED_KEY + articleId);
    }
}
