package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A shoe recommended for the user's shoe card, with its match score (percent).
 */
public class RecommendShoe implements Serializable {
    private String name;
    private String img;
    private int matchScore;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getMatchScore() {
        return matchScore;
    }
}
