package co.evterix.shoe.bean;

import java.io.Serializable;

/** A section title of a shoe's detail: id 1 articles, 2 comments, 3 similar shoes, 4 wear photos; shoeArrow shows the arrow that opens the whole list. */
public class TitleInfo implements Serializable {
    public int id;
    public String text;
    public boolean shoeArrow;
    public int shoeId;

    public TitleInfo(int id, String text, boolean shoeArrow, int shoeId) {
        this.id = id;
        this.text = text;
        this.shoeArrow = shoeArrow;
        this.shoeId = shoeId;
    }
}
