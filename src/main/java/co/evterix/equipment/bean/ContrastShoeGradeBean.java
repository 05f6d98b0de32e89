/*
 * Holds one shoe's ratings for lightness, looks, grip, wear, cushioning and breathability as plain
 * floats with read-only getters; nothing here computes, checks or changes them.
 */
package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A shoe's six user ratings; 0 is not rated.
 */
public class ContrastShoeGradeBean implements Serializable {
    /**
     * Each score keeps Java's default 0 until it is filled, which the class comment reads as not
     * rated.
     */
    private float lightScore;
    private float beautyScore;
    private float gripScore;
    private float wearScore;
    private float cushionScore;
    private float breathScore;

    public float getLightScore() {
        return lightScore;
    }

    public float getBeautyScore() {
        return beautyScore;
    }

    public float getGripScore() {
        return gripScore;
    }

    public float getWearScore() {
        return wearScore;
    }

    public float getCushionScore() {
        return cushionScore;
    }

    public float getBreathScore() {
        return breathScore;
    }
}
