/*
 * Holds one article's id, title, subtitle, source name and cover image URL. It has only getters,
 * so whatever fills it must set the private fields directly.
 */
package co.evterix.app.brand.bean;

/**
 * An article of a brand's news section.
 */
public class BrandArticle {
    private int articleId;
    private String title;
    private String subTitle;
    private String sourceName;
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

    public String getSourceName() {
        return sourceName;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
