package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search host's tags (tag/defaultSearch, tag/searchByTypes): the rows as the tag lists show
 * them, group titles, "more" links and tags in one list.
 */
public class FeedSearchTags {
    private List<FeedTagBean> list = new ArrayList<>();

    public List<FeedTagBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<FeedTagBean> list) {
        this.list = list;
    }
}
