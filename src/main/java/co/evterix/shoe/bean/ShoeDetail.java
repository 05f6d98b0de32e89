package co.evterix.shoe.bean;

import java.io.Serializable;

/** A shoe of the store: its name, cover, average score (of 5) and comment count. */
public class ShoeDetail implements Serializable {
    public int shoeId;
    public String brandName;
    public String shoeName;
    public String coverImg;
    public float avgScore;
    public int commentCount;

    /** The shoe as the store's list keeps it. */
    public Shoe toShoe() {
        Shoe shoe = new Shoe();
        shoe.shoeId = shoeId;
        shoe.brandName = brandName;
        shoe.shoeName = shoeName;
        shoe.coverImg = coverImg;
        shoe.avgScore = avgScore;
        shoe.commentCount = commentCount;
        return shoe;
    }
}
