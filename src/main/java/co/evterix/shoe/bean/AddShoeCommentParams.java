package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A new comment on a shoe: its scores (1 to 5), words and the local paths of its pictures. */
public class AddShoeCommentParams implements Serializable {
    public int shoeId;
    public int score;
    public int beautyScore;
    public int breathScore;
    public int cushionScore;
    public int gripScore;
    public int lightScore;
    public int wearScore;
    public String title;
    public String content;
    public List<String> commentImgs = new ArrayList<>();
}
