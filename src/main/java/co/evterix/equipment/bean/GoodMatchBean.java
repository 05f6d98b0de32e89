package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * One row of a product's match: the attribute, the product's value, the match text (header row) and
 * the state (0 no data, 1 match, 2 mismatch).
 */
public class GoodMatchBean implements Serializable {
    private String title;
    private String name;
    private String name2;
    private int type;

    public GoodMatchBean() {
    }

    public GoodMatchBean(String title, String name, String name2, int type) {
        this.title = title;
        this.name = name;
        this.name2 = name2;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public int getType() {
        return type;
    }
}
