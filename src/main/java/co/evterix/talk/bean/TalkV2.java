/*
 * A mutable holder for one article row: five plain fields, each read and written directly by its
 * getter and setter with no checks, starting at 0 or null.
 */
package co.evterix.talk.bean;

/**
 * A talk article in a list (the favourites among them have a favoriteId).
 */
public class TalkV2 {
    private int articleId;
    /**
     * 0 until setFavoriteId stores a value; nothing here tells an unset id from a stored 0.
     */
    private int favoriteId;
    private String title;
    private String subTitle;
    private String coverImg;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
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
}
