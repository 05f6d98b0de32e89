package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * One row of a two-shoe match: its title and each shoe's state (0 no data, 1 match, 2 mismatch).
 */
public class ContrastMatchBean implements Serializable {
    private String title;
    private int oneMatch;
    private int twoMatch;

    public String getTitle() {
        return title;
    }

    public int getOneMatch() {
        return oneMatch;
    }

    public int getTwoMatch() {
        return twoMatch;
    }
}
