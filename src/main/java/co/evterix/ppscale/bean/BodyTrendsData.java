package co.evterix.ppscale.bean;

import java.util.List;

/**
 * A member's body trends: one tab a body figure.
 */
public class BodyTrendsData {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }
}
