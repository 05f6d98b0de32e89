package feed.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.PreferenceStore;
import co.evterix.app.domain.Feed;

/**
 * The feeds that this user posted from this phone, kept (newest first, one per fid) so that they
 * show before the server has them. Cleared when the user logs out or clears the cache.
 */
public class FeedDAO {
    private static final String KEY = "feeds";
    private final PreferenceStore store = PreferenceStore.open("feed_cache");

    public void insert(Feed feed) {
        saveFeed(feed, false);
    }

    public void save(Feed feed, boolean toEnd) {
        saveFeed(feed, toEnd);
    }

    /**
     * Replaces the feed kept under the same fid; a new one goes first, or last when toEnd.
     */
    public void saveFeed(Feed feed, boolean toEnd) {
        List<Feed> feeds = getFeeds();
        Iterator<Feed> iterator = feeds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().fid == feed.fid) {
                iterator.remove();
            }
        }
        if (toEnd) {
            feeds.add(feed);
        } else {
            feeds.add(0, feed);
        }
        store.putList(KEY, feeds);
    }

    private List<Feed> getFeeds() {
        return new ArrayList<>(store.getList(KEY, Feed.class));
    }

    public void deleteAll() {
        store.remove(KEY);
    }

    public void clearAll() {
        deleteAll();
    }
}
