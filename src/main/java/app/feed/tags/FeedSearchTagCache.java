/*
 * Keeps a history of searched feed tags as one list, newest last, in the PreferenceStore named
 * "feed_tag" unless another store is passed in.
 */
package app.feed.tags;

import co.evterix.app.bean.FeedTagBean;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed 标签搜索记录
 */
public class FeedSearchTagCache {
    private PreferenceStore store;

    public FeedSearchTagCache() {
        this(PreferenceStore.getInstance("feed_tag"));
    }

    public FeedSearchTagCache(PreferenceStore store) {
        this.store = store;
    }

    public List<FeedTagBean> getSearchTags() {
        return store.getList("FeedSearchTag", FeedTagBean.class);
    }

    public void addSearchTag(FeedTagBean tag) {
        List<FeedTagBean> tags = new ArrayList<>();
        for (FeedTagBean bean : getSearchTags()) {
            // An old entry is dropped when its name followed by its type equals the new tag's, so
            // adding a tag again moves it to the end instead of duplicating it.
            if (!(bean.getName() + bean.getType()).equals(tag.getName() + tag.getType())) {
                tags.add(bean);
            }
        }
        tags.add(tag);
        // The whole rebuilt list replaces the stored one; adding to an empty history stores a
        // one-element list.
        store.putList("FeedSearchTag", tags);
    }

    public void clearSearchTags() {
        store.remove("FeedSearchTag");
    }
}
