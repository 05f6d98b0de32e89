// Stand-in for RongCloud Push's RongPushClient (io.rong.push), which no registry serves. No push
// service runs here: it keeps the configuration and registers nothing.
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void init(Context context, String appKey) {
    }
}
