/*
 * Maps the pay answer into three nested parts, one for each way of paying. Nothing here has a
 * constructor or setter, so every value comes from a JSON reader, and a part missing from the
 * answer stays null. A caller reads the part that matches the chosen way of paying.
 */
package co.evterix.app.bean;

/**
 * The answer of /order/pay: what the chosen way of paying needs next (WeChat's pay request,
 * Alipay's signed order string) or how a wallet payment went (walletPayStatus 1 is paid).
 */
public class MatchPayBean {
    private WechatPayBean wechatPay;
    private AliPayBean aliPay;
    private WalletPayBean walletPay;

    public WechatPayBean getWechatPay() {
        return wechatPay;
    }

    public AliPayBean getAliPay() {
        return aliPay;
    }

    public WalletPayBean getWalletPay() {
        return walletPay;
    }

    /**
     * The fields a WeChat pay request needs, all kept as strings, timeStamp included.
     */
    public static class WechatPayBean {
        private String appid;
        private String nonceStr;
        private String packageValue;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String timeStamp;

        public String getAppid() {
            return appid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }

    /**
     * Holds a single string, which is passed on as it is.
     */
    public static class AliPayBean {
        private String signString;

        public String getSignString() {
            return signString;
        }
    }

    /**
     * An int status that is 0 when the answer lacks the field, so 0 does not mean paid.
     */
    public static class WalletPayBean {
        private int walletPayStatus;

        public int getWalletPayStatus() {
            return walletPayStatus;
        }
    }
}
