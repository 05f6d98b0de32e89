package co.evterix.ppscale.bean;

import java.util.List;

/**
 * One body figure of the trends page: its type, name (the tab's label), unit, the range that its
 * chart spans and its averages, one a day, week or month (aveItemList).
 */
public class ItemListBean {
    private int itemType;
    private String itemName;
    private List<AveItemListBean> aveItemList;
    private String itemUnit;
    private int maxValue;
    private int minValue;

    public int getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public List<AveItemListBean> getAveItemList() {
        return aveItemList;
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
