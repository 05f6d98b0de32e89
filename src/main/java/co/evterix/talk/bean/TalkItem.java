package co.evterix.talk.bean;

/**
 * An article of the talk (news) section, as listed: id, title, subtitle and cover image.
 */
public class TalkItem {
    private int articleId;
    private String title;
    private String subTitle;
    private String coverImg;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
