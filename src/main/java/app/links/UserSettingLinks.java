package app.links;

import app.util2.UrlParamsBuilder;

/**
 * 用户设置页面跳转链接适配
 */
@Deprecated
public class UserSettingLinks {

    private UserSettingLinks() {}

    public static String userSettingUri(int uid) {
        return "priradex://user_setting?uid=" + uid;
    }

    public static String userSettingUriWithFollow(int uid, int followStatus) {
        return "priradex://user_setting?uid=" + uid +
                "&followStatus=" + followStatus;
    }

    /**
     * String parameters go through UrlParamsBuilder, unlike the integer-only variants above.
     */
    public static String userSettingUriWithTarget(String targetId, String conversationType) {
        return "priradex://user_setting?" + new UrlParamsBuilder()
                .add("target_id", targetId)
                .add("conversationType", conversationType)
                .build();
    }
}
