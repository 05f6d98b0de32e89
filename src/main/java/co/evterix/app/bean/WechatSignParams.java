package co.evterix.app.bean;

import java.io.Serializable;

/**
 * A WeChat contract-signing request (entrust), as the server prepares it: the app id and the
 * pre-entrust id that WeChat's signing page opens.
 */
public class WechatSignParams implements Serializable {
    public String appid;
    public String preEntrustwebId;

    public String getAppid() {
        return appid;
    }

    public String getPreEntrustwebId() {
        return preEntrustwebId;
    }
}
