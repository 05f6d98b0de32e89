package co.evterix.equipment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's collection and the number of products collected.
 */
public class CollectionInfo implements Serializable {
    private int favorCnt;
    private List<CommodityInfo> productList;

    public int getFavorCnt() {
        return favorCnt;
    }

    public List<CommodityInfo> getProductList() {
        return productList;
    }
}
