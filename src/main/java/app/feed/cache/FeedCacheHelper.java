package app.feed.cache;

import app.feed.tags.FeedDomainTagCache;
import app.feed.tags.FeedSearchTagCache;

/**
 * The feed's tags kept on the phone for the signed-in user; cleared when the user signs out.
 */
public class FeedCacheHelper {

    public void clear() {
        FeedDomainTagCache domainTags = new FeedDomainTagCache();
        domainTags.clearDomainTags();
        domainTags.clearMediaTopicTags();
        new FeedSearchTagCache().clearSearchTags();
    }
}
