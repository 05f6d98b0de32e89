package co.evterix.middleware.bean.share;

/**
 * The daily card shared with a run: a line of text, its picture and source, the day it is for
 * (seconds) and that day's occasion (a festival or solar term, or empty).
 */
public class DailyBean {
    private String content;
    private String imgUrl;
    private String source;
    private long onlineTime;
    private String daySituation;

    /**
     * Today's card before the server's arrives: no text, picture or occasion.
     */
    public static DailyBean getDefault() {
        DailyBean bean = new DailyBean();
        bean.content = "";
        bean.imgUrl = "";
        bean.source = "";
        bean.daySituation = "";
        bean.onlineTime = System.currentTimeMillis() / 1000;
        return bean;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public String getDaySituation() {
        return daySituation;
    }
}
