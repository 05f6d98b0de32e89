// Stand-in for RongCloud Push's PushCacheHelper (io.rong.push.common), which no registry serves.
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {
    private static final PushCacheHelper instance = new PushCacheHelper();
    private boolean showPushContent;

    public static PushCacheHelper getInstance() {
        return instance;
    }

    public void setPushContentShowStatus(Context context, boolean show) {
        showPushContent = show;
    }
}
