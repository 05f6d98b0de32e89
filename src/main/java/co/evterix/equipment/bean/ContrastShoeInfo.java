package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * One shoe of a contrast: name, price and image, its support, rebound and damping (0-1), its ratings and
 * its match score with the user.
 */
public class ContrastShoeInfo implements Serializable {
    private String name;
    private float price;
    private String primaryImg;
    private float support;
    private float rebound;
    private float damping;
    private ContrastShoeGradeBean shoeGrade;
    private int matchScore;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getPrimaryImg() {
        return primaryImg;
    }

    public float getSupport() {
        return support;
    }

    public float getRebound() {
        return rebound;
    }

    public float getDamping() {
        return damping;
    }

    public ContrastShoeGradeBean getShoeGrade() {
        return shoeGrade;
    }

    public int getMatchScore() {
        return matchScore;
    }
}
