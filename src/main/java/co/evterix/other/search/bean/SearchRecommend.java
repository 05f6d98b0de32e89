package co.evterix.other.search.bean;

import co.evterix.topic.bean.FeedsBean;

import java.util.List;

/**
 * What the search screen offers before a word is typed: hot feeds, the box's placeholder, the
 * words the discover page suggests and the user's recent searches.
 */
public class SearchRecommend {
    private List<FeedsBean> hotFeeds;
    private String placeHolder;
    private List<String> discover_search_words;
    private List<String> recentTags;

    public void setHotFeeds(List<FeedsBean> hotFeeds) {
        this.hotFeeds = hotFeeds;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setDiscover_search_words(List<String> discover_search_words) {
        this.discover_search_words = discover_search_words;
    }

    public void setRecentTags(List<String> recentTags) {
        this.recentTags = recentTags;
    }
}
