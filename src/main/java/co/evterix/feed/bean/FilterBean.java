package co.evterix.feed.bean;

/** The filter an edited picture carries (FeedEditImage.getFilter): 0 none, else a FilterFactory type. */
public class FilterBean {
    private int filter;

    public void setFilter(int filter) {
        this.filter = filter;
    }
}
