package lib.core.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.grouter.GRouter;

import app.agreement.FunctionAgreement;
import app.util2.PreferenceStore;
import app.util2.UrlParamsBuilder;
import co.evterix.app.db.MyInfo;
import co.evterix.app.handler.NotifyParams;

/**
 * Where the home screen sends the user when the account's state changes: after an updated
 * agreement is accepted, and after the account was cancelled.
 */
public class AccountNavigator {

    /** The server's agreement version counts as accepted from now on. */
    public static void afterAgreementAccepted(Activity activity) {
        FunctionAgreement.setAgreed(true);
        PreferenceStore.getDefault().putInt("agreement_version", NotifyParams.getInstance().getFinalParamsOrDefault().agreement_version);
    }

    /** Opens the home screen again for the source that started it, if one did. */
    public static void openWithSource(Activity activity, String utmSource) {
        if (TextUtils.isEmpty(utmSource)) {
            return;
        }
        UrlParamsBuilder params = new UrlParamsBuilder();
        params.put("utm_source", utmSource);
        GRouter.getInstance().startActivity(activity, "priradex://home?" + params.build());
    }

    /** Signs the user out, opens the login screen for the same source and closes the screen. */
    public static void afterAccountLogout(Activity activity, String utmSource) {
        MyInfo.getInstance().logout();
        UrlParamsBuilder params = new UrlParamsBuilder();
        params.put("avideHack", 1);
        params.put("utm_source", utmSource);
        GRouter.getInstance().startActivity(activity, "priradex://login?" + params.build());
        activity.finish();
    }
}
