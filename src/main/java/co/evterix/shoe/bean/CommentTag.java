package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

/** The tags of a shoe's comments, shown as one row on its detail. */
public class CommentTag implements Serializable {
    public int shoeId;
    public List<KeyWordModel> tags;

    public CommentTag(int shoeId, List<KeyWordModel> tags) {
        this.shoeId = shoeId;
        this.tags = tags;
    }
}
