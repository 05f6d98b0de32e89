/*
 * A mutable holder for one entry of TalkDetail's more-articles list: five plain fields, each read
 * and written directly by its getter and setter, holding 0 or null until set.
 */
package co.evterix.talk.bean;

/**
 * Another article offered under a talk article.
 */
public class TalkMore {
    private int articleId;
    private String title;
    private String subTitle;
    private String coverImg;
    /**
     * A long like TalkDetail.pubTime; the class fixes no unit and keeps 0 until setPubTime is
     * called.
     */
    private long pubTime;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }
}
