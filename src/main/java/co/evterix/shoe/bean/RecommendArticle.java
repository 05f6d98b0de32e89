package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chosen article: its id, title and pictures; in the feed's recommend list, its weight orders
 * the pages (the next page starts below the last weight).
 */
public class RecommendArticle implements Serializable {
    public int articleId;
    public String title;
    public List<String> images;
    public int weight;
}
