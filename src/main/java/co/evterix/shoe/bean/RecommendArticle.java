package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chosen article: its id, title and pictures. In the shoe store's recommend list showStyle 3 shows
 * three images, others one; in the feed's recommend list, its weight orders the pages (the next page
 * starts below the last weight).
 */
public class RecommendArticle implements Serializable {
    public int articleId;
    public String title;
    public String publisher;
    public int readAmount;
    public int showStyle;
    public List<String> images;
    public int weight;
}
