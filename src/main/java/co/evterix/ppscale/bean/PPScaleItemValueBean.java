package co.evterix.ppscale.bean;

/**
 * One body figure of a weighing: its name, value and unit, where it stands (itemIndex), and
 * whether it rose (0), held (1) or fell (2) since the last weighing.
 */
public class PPScaleItemValueBean {
    private int itemType;
    private String itemName;
    private String itemIndex;
    private float itemValue;
    private String itemUnit;
    private String itemCompareExplain;
    private int itemArrowPoint;

    public int getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIndex() {
        return itemIndex;
    }

    public float getItemValue() {
        return itemValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getItemCompareExplain() {
        return itemCompareExplain;
    }

    public int getItemArrowPoint() {
        return itemArrowPoint;
    }
}
