package co.evterix.app.util.analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The analytics that AnalyticsManager reports to: Sensors Analytics. Without the SDK set up by
 * the app's start, SensorsDataAPI hands out an instance that records nothing.
 */
public class SensorsAnalytics extends AbstractAnalytics {

    private SensorsDataAPI api() {
        return mContext != null ? SensorsDataAPI.sharedInstance(mContext) : SensorsDataAPI.sharedInstance();
    }

    @Override
    public void trackInstallation(String downloadChannel) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("DownloadChannel", downloadChannel);
        } catch (Exception ignored) {
        }
        api().trackInstallation("AppInstall", properties);
    }

    @Override
    public void login(String uid) {
        api().login(uid);
    }

    @Override
    public void logout() {
        api().logout();
    }

    @Override
    public JSONObject getPresetProperties() {
        return api().getPresetProperties();
    }

    @Override
    public void track(String event, JSONObject properties) {
        super.track(event, properties);
        api().track(event, properties);
    }
}
