package general.base.utils.data;

/**
 * The WeChat app id of the request that is waiting for WeChat's answer, if any.
 */
public class WechatAppIdHolder {
    private static String appId;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void clear() {
        appId = null;
    }
}
