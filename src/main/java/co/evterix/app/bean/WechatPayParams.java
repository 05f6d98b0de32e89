/*
 * Carries the seven fields of a WeChat pay request as strings, with plain getters and setters over
 * public fields. It implements Serializable, so every field must stay a serializable type.
 */
package co.evterix.app.bean;

import java.io.Serializable;

/**
 * The fields of a WeChat pay request (PayReq), as the server signs them.
 */
public class WechatPayParams implements Serializable {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    /**
     * The timestamp is kept as a string rather than a number, so it passes through exactly as it
     * was received.
     */
    public String timeStamp;
    /**
     * The signature arrives with the other fields and is not computed or checked here.
     */
    public String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
