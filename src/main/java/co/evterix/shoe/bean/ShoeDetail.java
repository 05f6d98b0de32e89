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
}
