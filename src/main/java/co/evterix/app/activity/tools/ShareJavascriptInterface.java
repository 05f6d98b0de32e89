/*
 * Connects a web page to native code. Page scripts call the @JavascriptInterface methods, and
 * native code replies by loading javascript: URLs that call page callbacks such as
 * didReceiveLocationFromNative. The owner must call setWebView, and usually setUrl, before the
 * page calls in, because most replies post to webView and several checks read url. Bridge calls
 * arrive on a background thread, so UI work is moved to the main thread with
 * activity.runOnUiThread or webView.post, and screen actions are handed to the WebViewCallback.
 * Location replies combine the location provider's last fix with optional weather fields, and
 * share data is cached per page URL hash.
 */
package co.evterix.app.activity.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.base.R;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.js.CalendarJsData;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.middleware.provider.LocationService;
import app.middleware.provider.MarathonService;
import app.middleware.provider.OtherService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.runner.core.router.url.UrlRouter;
import app.runner.core.web.callback.WebViewCallback;
import app.util2.ClipboardHelper;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareJavascriptInterface {
    private FragmentActivity activity;
    private WebViewCallback webViewActivity;
    private WebView webView;
    private String url;
    /**
     * Stays "Unknown" until setOpenSource receives a non-empty value, and is read later by
     * getOpenWebViewSource.
     */
    private String openSource = "Unknown";

    // 分享内容的缓存
    public SparseArray<String> shareDataCache = new SparseArray<>();

    /**
     * webView and url are not set here, so every reply path depends on setWebView having been
     * called first.
     */
    public ShareJavascriptInterface(FragmentActivity activity, WebViewCallback webViewActivity) {
        this.activity = activity;
        this.webViewActivity = webViewActivity;
    }

    // 发送空位置请求
    private void sendEmptyLocationRequest() {
        // With no argument the page callback receives undefined. The empty and error variants load
        // the identical string, so the page sees no difference between them.
        String funcName = "javascript:didReceiveRequestLocationFromNative()";
        webView.loadUrl(funcName);
        // Each reply loads the script and then hands the same URL to the tracking helper. Keep
        // both calls in step when a callback name changes.
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送位置请求错误
    private void sendLocationRequestError() {
        String funcName = "javascript:didReceiveRequestLocationFromNative()";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送位置请求结果
    private void sendLocationRequestResult(JSONObject locationJson) {
        // The JSON text is pasted in as an object literal, e.g.
        // didReceiveRequestLocationFromNative({"location":[31.2,121.5],"city":"..."}). This
        // callback serves pushLocation, while didReceiveLocationFromNative serves getLocation.
        String funcName = "javascript:didReceiveRequestLocationFromNative(" + locationJson.toString() + ")";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送位置结果
    private void sendLocationResult(JSONObject locationJson) {
        String funcName = "javascript:didReceiveLocationFromNative(" + locationJson.toString() + ")";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送空位置
    private void sendEmptyLocation() {
        String funcName = "javascript:didReceiveLocationFromNative()";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送位置不可用
    private void sendLocationUnavailable() {
        String funcName = "javascript:didReceiveLocationFromNative()";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送位置错误
    private void sendLocationError() {
        String funcName = "javascript:didReceiveLocationFromNative()";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送当前位置信息
    private void sendCurrentLocation() {
        // Runs on the bridge thread or from the permission callback. Every outcome is posted to
        // webView, so scripts load on the main thread, and any exception, including JSON errors,
        // ends in sendLocationError.
        LocationService provider = ProviderRegistry.getLocation();
        try {
            if (provider != null) {
                LocationBean location = provider.getLastLocation();
                if (location != null) {
                    // The array order is latitude first, then longitude. Page code reading
                    // location[0] gets the latitude.
                    JSONArray array = new JSONArray();
                    array.put(location.getLatitude());
                    array.put(location.getLongitude());
                    JSONObject locationJson = new JSONObject();
                    locationJson.put("location", array);
                    locationJson.put("province", location.getProvince());
                    locationJson.put("city", location.getCity());
                    locationJson.put("citycode", location.getCityCode());

                    // Weather fields are added only when the other provider and its JSON both
                    // exist. optString turns a missing key into "", so a partial weather object
                    // still produces all five keys.
                    OtherService otherProvider = ProviderRegistry.getOther();
                    if (otherProvider != null) {
                        JSONObject otherJson = otherProvider.getOtherJson();
                        if (otherJson != null) {
                            locationJson.put("weatherName", otherJson.optString("weather"));
                            locationJson.put("temperature", otherJson.optString("temp"));
                            locationJson.put("pm25", otherJson.optString("pm25"));
                            locationJson.put("weatherQuality", otherJson.optString("quality"));
                            locationJson.put("wind", otherJson.optString("wind"));
                        }
                    }

                    webView.post(() -> sendLocationResult(locationJson));
                } else {
                    webView.post(this::sendEmptyLocation);
                }
            } else {
                // If no location provider is registered, the page gets the same argument-less
                // callback as the empty case.
                webView.post(this::sendLocationUnavailable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            webView.post(this::sendLocationError);
        }
    }

    /**
     * Used by addCalendarEvent to gate calendar writes. A null url, or a URL without a scheme or
     * host, makes a call throw; the exception is caught and the method returns false.
     */
    private boolean isTrustedUrl() {
        try {
            Uri uri = Uri.parse(url);
            String hostDomain = uri.getHost();
            String protocol = uri.getScheme();

            // The scheme must be exactly https, and the host must end with the dotted suffix. So a
            // host made of the bare domain without a subdomain fails, as does any http URL.
            return protocol.equals("https") && hostDomain.endsWith(".sportsapp.example");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void openVipPurchase(String dataJson) {
        webViewActivity.openSelectPay(dataJson);
    }

    // 发送权限检查结果
    private void sendPermissionResult(JSONObject permissionJson) {
        String funcName = "javascript:didReceivePermissionFromNative(" + permissionJson.toString() + ")";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送实名认证已验证状态
    private void sendRealNameVerified() {
        // Real-name status is reported through didReceiveLocationFromNative, with isRealName set
        // to 1 or 0.
        String funcName = "javascript:didReceiveLocationFromNative({\"isRealName\":1})";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 发送实名认证未验证状态
    private void sendRealNameUnverified() {
        String funcName = "javascript:didReceiveLocationFromNative({\"isRealName\":0})";
        webView.loadUrl(funcName);
        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
    }

    // 检查实名认证状态并分发结果
    private void dispatchRealNameStatus() {
        // The status is taken from the user provider's isPrivacyAllowed for this activity.
        if (ProviderRegistry.getUser().isPrivacyAllowed(activity)) {
            webView.post(this::sendRealNameVerified);
        } else {
            webView.post(this::sendRealNameUnverified);
        }
    }

    // 请求位置权限回调
    private Unit onLocationPermissionResult(Boolean granted) {
        if (granted) {
            // Recording the grant under the func_h5activity key lets later getLocation calls skip
            // the dialog.
            FuncPermissionHelper.setLocationGranted("func_h5activity", true);
            sendCurrentLocation();
        }
        return Unit.INSTANCE;
    }

    // 处理京东登录
    private void handleJdLogin(String dataJson) {
        webViewActivity.loginWithJd(dataJson);
    }

    // 处理开始屏幕录制
    private void handleStartScreenRecord() {
        webViewActivity.startRecord();
    }

    // 处理停止屏幕录制
    private void handleStopScreenRecord() {
        webViewActivity.stopRecord();
    }

    // 处理分享图片
    private void handleShareImage() {
        webViewActivity.shareFromJs();
        // The share callback is enabled after the share is started.
        webViewActivity.setShareCallbackEnabled(true);
    }

    /**
     * Builds the same JSON as sendCurrentLocation from the given location, but replies through
     * didReceiveRequestLocationFromNative. A null location sends that callback empty, and only
     * JSONException is caught here.
     */
    public void pushLocation(LocationBean location) {
        try {
            if (location != null) {
                JSONArray array = new JSONArray();
                array.put(location.getLatitude());
                array.put(location.getLongitude());
                JSONObject locationJson = new JSONObject();
                locationJson.put("location", array);
                locationJson.put("province", location.getProvince());
                locationJson.put("city", location.getCity());
                locationJson.put("citycode", location.getCityCode());

                OtherService otherProvider = ProviderRegistry.getOther();
                if (otherProvider != null) {
                    JSONObject otherJson = otherProvider.getOtherJson();
                    if (otherJson != null) {
                        locationJson.put("weatherName", otherJson.optString("weather"));
                        locationJson.put("temperature", otherJson.optString("temp"));
                        locationJson.put("pm25", otherJson.optString("pm25"));
                        locationJson.put("weatherQuality", otherJson.optString("quality"));
                        locationJson.put("wind", otherJson.optString("wind"));
                    }
                }

                webView.post(() -> sendLocationRequestResult(locationJson));
            } else {
                webView.post(this::sendEmptyLocationRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            webView.post(this::sendLocationRequestError);
        }
    }

    // ================== 公开方法 ==================

    public void setOpenSource(String openSource) {
        // A null or empty argument keeps the current value.
        if (!TextUtils.isEmpty(openSource)) {
            this.openSource = openSource;
        }
        String log = "openSource=" + this.openSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Reads the entry that onMenuShare stored under the same url.hashCode() key. Keys are hash
     * codes, so URLs with equal hash codes share one entry.
     */
    public String getShareData() {
        if (url == null) {
            return null;
        }
        return shareDataCache.get(url.hashCode());
    }

    @JavascriptInterface
    public void addCalendarEvent(String calendarJson) {
        // Pages whose url fails isTrustedUrl are ignored silently.
        if (!isTrustedUrl()) {
            return;
        }
        String log = "addCalendarEvent:" + calendarJson;
        try {
            // Gson returns null for null input, so the following getCalendarName call throws; that
            // exception and malformed JSON are both caught. Only events whose calendar name equals
            // the fixed name are synced through the marathon provider.
            CalendarJsData data = new Gson().fromJson(calendarJson, CalendarJsData.class);
            if ("示例线上马拉松".equals(data.getCalendarName())) {
                MarathonService provider = ProviderRegistry.getMarathon();
                if (provider != null) {
                    provider.syncCalendar(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void buyPriradexVIP(final String dataJson) {
        // The raw JSON is passed unchanged to openSelectPay on the UI thread.
        activity.runOnUiThread(() -> openVipPurchase(dataJson));
    }

    @JavascriptInterface
    public void checkPermission(String permissionItem) {
        // Status is 1 when GPS is on and 0 when it is off. Any item other than "gps" gets -1, and
        // the reply is posted even if a put failed.
        JSONObject permissionResult = new JSONObject();
        try {
            if ("gps".equals(permissionItem)) {
                if (isGpsEnabled()) {
                    permissionResult.put("status", 1);
                } else {
                    permissionResult.put("status", 0);
                }
            } else {
                permissionResult.put("status", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.post(() -> sendPermissionResult(permissionResult));
    }

    @JavascriptInterface
    public void checkRealName() {
        activity.runOnUiThread(this::dispatchRealNameStatus);
    }

    @JavascriptInterface
    public void closeWebView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void enableRefreshAfterOpenNative(final String enable) {
        try {
            // Expects {"enable":1}. optInt yields 0 for a missing key, so any other value turns
            // reload off, and text that is not JSON is caught and changes nothing.
            JSONObject json = new JSONObject(enable);
            int value = json.optInt("enable");
            webViewActivity.setReloadOnResume(value == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the GPS provider is checked; network location does not count. A null LocationManager
     * gives false.
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @JavascriptInterface
    public void getLocalAudioList() {
        final JSONObject result = new JSONObject();
        final JSONArray audioArray = new JSONArray();
        RecordService recordProvider = ProviderRegistry.getRecord();
        try {
            // The default "{}" has no "data" array, so a missing preference leads to the fallback
            // entry.
            String voiceInfoStr = PreferenceStore.getInstance().getString("voiceInfo", "{}");
            JSONObject voiceJson = new JSONObject(voiceInfoStr);

            JSONArray list = voiceJson.optJSONArray("data");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject audio = (JSONObject) list.get(i);
                    // An entry qualifies if isLocal is 1 or the record provider reports its name
                    // as synced. The provider is consulted only when isLocal is not 1, and a
                    // non-object item makes the cast throw, so no reply is sent.
                    if (audio != null && (audio.optInt("isLocal") == 1 || recordProvider.isRecordSynced(audio.optString("name")))) {
                        audioArray.put(audio.optString("display_name"));
                    }
                }
            }

            // When nothing qualifies, a fixed default voice name is added, so the list sent to the
            // page is never empty.
            if (audioArray.length() <= 0) {
                audioArray.put("标准男声");
            }
            result.put("audioList", audioArray);

            // If an exception occurs before this post, the page receives no callback at all.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String funcName = "javascript:didReceiveAudioListFromNative(" + result.toString() + ")";
                        webView.loadUrl(funcName);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getLocation() {
        // The checks run in order: privacy dialog, system permission, then the feature grant. If
        // either of the first two fails, the method returns without replying to the page.
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(activity, "func_h5activity")) {
            return;
        }
        // 检查系统权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The runtime permission is not requested here; without it the page simply gets no
            // callback.
            return;
        }

        if (FuncPermissionHelper.isLocationGranted("func_h5activity")) {
            sendCurrentLocation();
        } else {
            FuncPermissionHelper.showFuncPermissionDialog(
                    activity, "func_h5activity", "_location",
                    this::onLocationPermissionResult);
        }
    }

    @JavascriptInterface
    public void getOpenWebViewSource() {
        // openSource is read when the posted task runs on the main thread, not at the time of the
        // call.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = new JSONObject();
                    result.put("source", openSource);
                    String funcName = "javascript:didReceiveOpenWebViewSourceFromNative(" + result.toString() + ")";
                    webView.loadUrl(funcName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,funcName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*获取版本号*/
    @JavascriptInterface
    public String getVersionName() {
        return SystemUtils.getVersionName();
    }

    @JavascriptInterface
    public boolean isInstallApk(String packageName) {
        // Checks whether the package is installed, using the activity as the context.
        return SystemUtils.checkPackageInstalled(activity, packageName);
    }

    @JavascriptInterface
    public void priradex_jdLogin(final String dataJson) {
        activity.runOnUiThread(() -> handleJdLogin(dataJson));
    }

    @JavascriptInterface
    public void priradex_needLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewActivity.showVisitorLoginDialog();
            }
        });
    }

    @JavascriptInterface
    public void priradex_startScreenRecord() {
        activity.runOnUiThread(this::handleStartScreenRecord);
    }

    @JavascriptInterface
    public void priradex_stopScreenRecord() {
        activity.runOnUiThread(this::handleStopScreenRecord);
    }

    @JavascriptInterface
    public void onMenuShare(String data) {
        // The raw share JSON is stored under the current page's url hash. The checks are plain
        // substring tests, so either word appearing anywhere in the text starts an image share.
        shareDataCache.put(url.hashCode(), data);
        if (data.contains("shareImage") || data.contains("showImageShareDialog")) {
            activity.runOnUiThread(this::handleShareImage);
        }
    }

    @JavascriptInterface
    public boolean openNativeView(String url) {
        // The router result goes back to the page synchronously. The parameter url shadows the
        // page url field.
        return UrlRouter.routeUrl(activity, url);
    }

    @JavascriptInterface
    public void requestLocation() {
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(activity, "func_h5activity")) {
            return;
        }
        // 检查系统权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (FuncPermissionHelper.isLocationGranted("func_h5activity")) {
            // Unlike getLocation, this sends nothing to the page itself. Once permission is held,
            // it calls pauseLocation on the location provider.
            ProviderRegistry.getLocation().pauseLocation();
        } else {
            FuncPermissionHelper.showFuncPermissionDialog(
                    activity, "func_h5activity", "_location",
                    granted -> {
                        if (granted) {
                            FuncPermissionHelper.setLocationGranted("func_h5activity", true);
                            ProviderRegistry.getLocation().pauseLocation();
                        }
                        return Unit.INSTANCE;
                    });
        }
    }

    @JavascriptInterface
    public void setClipboard(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clipboard write and the toast both run on the UI thread.
                ClipboardHelper.getClipboardManager().setText(text);
                Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void showShareButton(final String enable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects {"show":1}; a missing key or any other value hides the button.
                    JSONObject json = new JSONObject(enable);
                    int value = json.optInt("show");
                    webViewActivity.setShowMore(value == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void showShareDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens sharing through the same handler as the top bar's right button, then
                // enables the share callback.
                webViewActivity.onTopBarRightClick();
                webViewActivity.setShareCallbackEnabled(true);
            }
        });
    }

    @JavascriptInterface
    public void updateTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects {"title":...}; a missing key sets an empty title.
                    JSONObject json = new JSONObject(title);
                    String titleContent = json.optString("title");
                    webViewActivity.updateTitle(titleContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void vipCenterToUrl(String url) {
        String log = "vipCenterToUrl:" + url;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is forwarded unchanged to openMemberCenter on the UI thread.
                webViewActivity.openMemberCenter(url);
            }
        });
    }
}
