// Stand-in for Umeng U-Share's ShareAction (com.umeng.socialize), which no registry serves.
// No share service runs here: a share never succeeds by itself and ends in onError, unless a test
// has called succeedNextShare.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private static boolean succeedNext;

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next share succeeds. */
    public static void succeedNextShare() {
        succeedNext = true;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final boolean success = succeedNext;
        succeedNext = false;
        if (callback == null) {
            return;
        }
        UMShareAPI.post(() -> {
            callback.onStart(platform);
            if (success) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new IllegalStateException("no share service for " + platform));
            }
        });
    }
}
