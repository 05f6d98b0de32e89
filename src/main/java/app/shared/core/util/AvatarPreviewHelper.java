/*
 * Finds the context's activity, opens the avatar's image preview in it, then tells ActivityUtils
 * the preview is shown.
 */
package app.shared.core.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.core.lib.util2.ImagePreviewUtils;
import app.util2.ActivityUtils;

/**
 * A tap on a user's avatar shows it full screen.
 */
public class AvatarPreviewHelper {

    public static void show(Context context, String faceUrl, int uid) {
        Activity activity = ActivityUtils.findActivity(context);
        // Nothing is shown when the context leads to no activity or the URL is null or empty.
        if (activity == null || TextUtils.isEmpty(faceUrl)) return;
        ImagePreviewUtils.preview(activity, faceUrl);
        ActivityUtils.onImagePreviewShown(activity);
    }
}
