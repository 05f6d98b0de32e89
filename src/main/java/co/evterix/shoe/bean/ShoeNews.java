package co.evterix.shoe.bean;

import java.io.Serializable;

/**
 * A shoe as the ranking and recommendation lists give it: its name, cover, scores and comment
 * count; isStarting 1 marks a shoe newly on the market.
 */
public class ShoeNews implements Serializable {
    public int shoeId;
    public String shoeName;
    public String brandName;
    public String coverImg;
    public float avgScore;
    public float recognizeScore;
    public int commentCount;
    public int isStarting;
}
