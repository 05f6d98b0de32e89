package app.base.core.page.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the app at its launcher screen, in a new task, with the given extras (e.g. a push
 * notification's tap when the app is not in front).
 */
public class PageRouter {

    public static void open(Context context, Bundle extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras);
        context.startActivity(intent);
    }
}
