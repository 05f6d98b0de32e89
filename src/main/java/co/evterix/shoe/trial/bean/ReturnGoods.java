package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/**
 * A trial shoe to send back: the express number once given, the deadline (seconds) and where it goes.
 */
public class ReturnGoods implements Serializable {
    private String returnDeliveryNum;
    private long uhandleEndTime;
    private String imgUrl;
    private String goodsName;
    private String returnContent;
    private Info expActivityInfoDetailModel;

    public String getReturnDeliveryNum() {
        return returnDeliveryNum;
    }

    public long getUhandleEndTime() {
        return uhandleEndTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getReturnContent() {
        return returnContent;
    }

    public Info getExpActivityInfoDetailModel() {
        return expActivityInfoDetailModel;
    }
}
