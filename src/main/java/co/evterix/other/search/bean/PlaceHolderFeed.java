package co.evterix.other.search.bean;

import co.evterix.topic.bean.FeedsBean;

import java.util.List;

/** The search host's placeholder for the search box and the hot feeds shown under it. */
public class PlaceHolderFeed {
    private List<FeedsBean> hotFeeds;
    private String placeHolder;

    public List<FeedsBean> getHotFeeds() {
        return hotFeeds;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }
}
