/*
 * Starts an account-authorization request through the Alipay SDK's OpenAuthTask and hands its
 * outcome to a callback supplied by the caller. The constructor stores that callback,
 * openAuthScheme builds the authorization URL and launches the task, and the inner SDK callback
 * relays the error code, info text and result bundle unchanged. The two static helpers read the
 * auth code from the returned bundle or render the bundle as text.
 */
package com.example.imin.module.pay.helper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

public class AlipayLoginHelper {
    public final static String TAG = "alipay";
    /**
     * The SDK reports here, and the null check means a helper built with a null callback quietly
     * drops every result.
     */
    private OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int errorCode, String resultInfo, Bundle result) {
            if (myCallback != null) {
                myCallback.onResult(errorCode, resultInfo, result);
            }
        }
    };

    private MyCallback myCallback;

    public AlipayLoginHelper(MyCallback callback) {
        this.myCallback = callback;
    }

    /**
     * 跳转授权页面
     *
     * @param activity
     */
    public void openAuthScheme(Activity activity, String appId) {
        Map<String, String> authInfoMap = new HashMap<>();
        // The appId is appended as-is after app_id=, and the other query parameters are fixed.
        authInfoMap.put("url", "https://authweb.alipay.com/auth" + "?auth_type=PURE_OAUTH_SDK&app_id=" + appId + "&scope=auth_user&state=init");

        new OpenAuthTask(activity).execute("com.lexuan.pay_lib.alipay", OpenAuthTask.BizType.AccountAuth, authInfoMap, openAuthCallback, true);
        Log.d(TAG, "openAuthScheme");
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Each entry becomes one "key=>value" line; a null bundle yields the literal text "null"
        // instead.
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        String s = sb.toString();
        Log.d(TAG, "bundleToString" + s);
        return s;
    }

    public static String getAuthCode(Bundle bundle) {
        // The bundle must not be null, and Bundle.getString returns null when there is no
        // auth_code key.
        return bundle.getString("auth_code");
    }


    /**
     * 跳转授权是回调
     */
    public interface MyCallback {
        /**
         * 回调
         *
         * @param errorCode
         * @param resultInfo
         * @param result
         */
        void onResult(int errorCode, String resultInfo, Bundle result);
    }
}
