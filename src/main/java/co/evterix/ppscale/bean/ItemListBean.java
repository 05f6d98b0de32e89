package co.evterix.ppscale.bean;

/**
 * One body figure of the trends page: its type, unit and the range that its chart spans.
 */
public class ItemListBean {
    private int itemType;
    private String itemUnit;
    private int maxValue;
    private int minValue;

    public int getItemType() {
        return itemType;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }
}
