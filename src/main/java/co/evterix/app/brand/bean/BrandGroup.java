package co.evterix.app.brand.bean;

import java.util.List;

/**
 * The brands of one type (10 sport, 20 competition, 30 service), as the all-brands list gives
 * them.
 */
public class BrandGroup {
    private int brandType;
    private List<BrandInfo> brands;

    public int getBrandType() {
        return brandType;
    }

    public List<BrandInfo> getBrands() {
        return brands;
    }
}
