package app.reddot;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The red dot on the app's launcher icon: shown (a count of one) or cleared, through the launchers'
 * badge broadcast.
 */
public class RedDotUpdater {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void update(Context context, boolean show) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", show ? 1 : 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? null : launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
