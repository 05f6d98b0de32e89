/*
 * Persists two lists of feed tags, domain tags and media topic tags, under separate keys of one
 * PreferenceStore. Each kind has a get, a set and a clear that read, replace or remove its whole
 * list. The no-argument constructor uses the store named "feed_default_tag", and the other
 * constructor accepts any store.
 */
package app.feed.tags;

import co.evterix.app.bean.FeedTagBean;

import app.util2.PreferenceStore;

import java.util.List;

/**
 * Feed 领域标签与话题标签的简单缓存
 */
public class FeedDomainTagCache {

    private PreferenceStore store;

    public FeedDomainTagCache() {
        this(PreferenceStore.getInstance("feed_default_tag"));
    }

    public FeedDomainTagCache(PreferenceStore store) {
        this.store = store;
    }

    public List<FeedTagBean> getDomainTags() {
        return store.getList("FeedDomainTags", FeedTagBean.class);
    }

    public void setDomainTags(List<FeedTagBean> tags) {
        store.putList("FeedDomainTags", tags);
    }

    public void clearDomainTags() {
        store.remove("FeedDomainTags");
    }

    public List<FeedTagBean> getMediaTopicTags() {
        return store.getList("FeedMediaTopicTags", FeedTagBean.class);
    }

    public void setMediaTopicTags(List<FeedTagBean> tags) {
        store.putList("FeedMediaTopicTags", tags);
    }

    public void clearMediaTopicTags() {
        store.remove("FeedMediaTopicTags");
    }
}
