package app.bridge.impl;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import app.core.base.middleware.BaseProvider;
import app.core.base.widget.dialog.ShareDialog2;
import app.middleware.provider.SettingService;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.widget.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * The setting module, registered under SettingService.KEY: the share panel of the web and article
 * screens, and the sign-in check.
 */
public class SettingModuleImpl extends BaseProvider implements SettingService {

    @Override
    public String getProviderKey() {
        return KEY;
    }

    /** The share panel; the callback is told when a share has gone out. */
    @Override
    public ShareDialog2 createSettingDialog(Activity activity, SettingCallback callback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setShareCallback(new ShareDialog2.ShareCallback() {
            @Override
            public void onShareResult(SHARE_MEDIA media, String result) {
                if ("success".equals(result) && callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onShareEvent(String media, String event) {
            }
        });
        return dialog;
    }

    /** The web screen's share panel. */
    @Override
    public ShareDialog2 createSettingPage(Activity activity, WebView webView) {
        return new ShareDialog(activity);
    }

    /**
     * The config manager's refresh (DataUpdateServiceV4): the first commit holds no rule (endpoint
     * or store) for these settings, so nothing is loaded and the subscriber completes.
     */
    @Override
    public void loadSettings(Subscriber<JSONObject> subscriber) {
        subscriber.onCompleted();
    }

    /** No caller in the program. */
    @Override
    public int getSettingCount() {
        throw new UnsupportedOperationException("getSettingCount has no caller");
    }

    /** No caller in the program. */
    @Override
    public void setSettingLevel(int level) {
        throw new UnsupportedOperationException("setSettingLevel has no caller");
    }

    /** No caller in the program. */
    @Override
    public boolean isSettingEnabled() {
        throw new UnsupportedOperationException("isSettingEnabled has no caller");
    }

    @Override
    public boolean checkLogin(Context context) {
        return !VisitorCheckHelper.checkVisitorLogin(context);
    }

    @Override
    public boolean isNightMode() {
        return androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
    }
}
