package app.middleware.provider;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import app.core.base.widget.dialog.ShareDialog2;

import org.json.JSONObject;

import rx.Subscriber;

public interface SettingService {
    /**
     * ProviderRegistry.getSetting() looks providers up under this key, so implementations must use
     * it as their provider key.
     */
    String KEY = "setting";

    ShareDialog2 createSettingDialog(Activity activity, SettingCallback callback);

    ShareDialog2 createSettingPage(Activity activity, WebView webView);

    void loadSettings(Subscriber<JSONObject> subscriber);

    int getSettingCount();

    void setSettingLevel(int level);

    interface SettingCallback {
        void onComplete();
    }

    boolean isSettingEnabled();
    /** True when signed in; a guest is asked to sign in and gets false. */
    boolean checkLogin(Context context);

    /** Whether the app shows its night style. */
    boolean isNightMode();
}
