package co.evterix.shoe.bean;

import java.io.Serializable;

/**
 * One sales channel of a store shoe (ShoeSalesInfoDialog): the channel's name, logo and link, its
 * price and coupon discount in hundredths, the coupon's link, and the shop type ("京东", "天猫" or another).
 */
public class ShoeDetailSalesInfo implements Serializable {
    public String canalName;
    public String canalImg;
    public String canalUrl;
    public int canalPrice;
    public int discountPrice;
    public String discountUrl;
    public String shoeType;
}
