package co.evterix.app.bean;

import co.evterix.middleware.bean.RaceCanadarBean;

/**
 * A section header of the race page: its title and "more" words (string resources, 0 for none),
 * the link "more" opens and its analytics name; or, as the calendar bar (viewEmpty), the month's
 * race count that opens the race calendar.
 */
public class EventTitle {
    private int titleRes;
    private int moreRes;
    private String analyticsTitle;
    private String url;
    private boolean viewEmpty;
    private RaceCanadarBean raceCanadarBean;

    public EventTitle(RaceCanadarBean raceCanadarBean, boolean viewEmpty) {
        this.raceCanadarBean = raceCanadarBean;
        this.viewEmpty = viewEmpty;
    }

    public EventTitle(int titleRes, int moreRes, String analyticsTitle, String url) {
        this.titleRes = titleRes;
        this.moreRes = moreRes;
        this.analyticsTitle = analyticsTitle;
        this.url = url;
    }

    public EventTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getMoreRes() {
        return moreRes;
    }

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isViewEmpty() {
        return viewEmpty;
    }

    public RaceCanadarBean getRaceCanadarBean() {
        return raceCanadarBean;
    }
}
