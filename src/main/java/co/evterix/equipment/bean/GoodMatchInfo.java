package co.evterix.equipment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * How a product matches the user's shoe card: the score, the product's and the user's support, rebound
 * and damping (0-1), and the body and data rows.
 */
public class GoodMatchInfo implements Serializable {
    private String name;
    private String nick;
    private int matchScore;
    private float support;
    private float rebound;
    private float damping;
    private float userSupport;
    private float userRebound;
    private float userDamping;
    private List<GoodMatchBean> soma;
    private List<GoodMatchBean> dataMatch;

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public int getMatchScore() {
        return matchScore;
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

    public float getUserSupport() {
        return userSupport;
    }

    public float getUserRebound() {
        return userRebound;
    }

    public float getUserDamping() {
        return userDamping;
    }

    public List<GoodMatchBean> getSoma() {
        return soma;
    }

    public List<GoodMatchBean> getDataMatch() {
        return dataMatch;
    }
}
