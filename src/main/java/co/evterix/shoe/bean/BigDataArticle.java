package co.evterix.shoe.bean;

import java.io.Serializable;

/** An article picked for the user, shown among the shoe store's recommended ones (publishTime in seconds). */
public class BigDataArticle implements Serializable {
    private int articleId;
    public String title;
    public String subTitle;
    public Integer readAmount;
    public String publishType;
    public long publishTime;
    public String imageUrl;

    public int getArticleId() {
        return articleId;
    }
}
