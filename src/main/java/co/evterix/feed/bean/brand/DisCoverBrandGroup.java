package co.evterix.feed.bean.brand;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of brand in the brand list: its type, its name and its brands.
 */
public class DisCoverBrandGroup {
    private int brandType;
    private String brandTypeStr;
    private List<Brand> userBrands = new ArrayList<>();

    public int getBrandType() {
        return brandType;
    }

    public String getBrandTypeStr() {
        return brandTypeStr;
    }

    public List<Brand> getUserBrands() {
        return userBrands == null ? new ArrayList<>() : userBrands;
    }
}
