package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

/** An article of the shoe store's recommend list: showStyle 3 shows three images, others one. */
public class RecommendArticle implements Serializable {
    public int articleId;
    public String title;
    public String publisher;
    public int readAmount;
    public int showStyle;
    public List<String> images;
}
