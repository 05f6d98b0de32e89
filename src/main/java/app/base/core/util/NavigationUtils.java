package app.base.core.util;

import android.app.Activity;

import com.grouter.GRouter;

import app.api.download.ActivityStack;
import app.util2.UrlParamsBuilder;

/**
 * The sign-up's last step: goes on to the home screen, with the source the sign-up came from, and
 * closes the screens under it.
 */
public class NavigationUtils {

    public static void goNext(Activity activity, String utmSource) {
        UrlParamsBuilder builder = new UrlParamsBuilder().put("utm_source", utmSource);
        GRouter.getInstance().startActivity(activity, "priradex://home?" + builder.build());
        ActivityStack.getInstance().finishAll();
    }
}
