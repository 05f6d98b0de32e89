package co.evterix.app.bean;

/**
 * WeChat's answer to sns/oauth2/access_token: the token and the openid it belongs to, or an error
 * code and message.
 */
public class WechatTokenResp {
    private String access_token;
    private String openid;
    private int errcode;
    private String errmsg;

    public boolean isError() {
        return errcode != 0;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
