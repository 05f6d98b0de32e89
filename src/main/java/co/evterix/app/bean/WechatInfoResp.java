package co.evterix.app.bean;

/**
 * WeChat's answer to sns/userinfo, or its error code and message.
 */
public class WechatInfoResp {
    private int errcode;
    private String errmsg;

    public boolean isError() {
        return errcode != 0;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
