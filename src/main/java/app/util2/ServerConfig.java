package app.util2;

import android.os.Build;

import com.google.gson.Gson;

import app.net.http.HttpConfig;
import co.evterix.app.bean.DevMode;

/**
 * The developer settings (DevMode), kept as JSON in the "server_config" preferences. The system
 * property "priradex.api.server" gives apiServer when no saved value names one.
 */
public class ServerConfig {
    private static final String PREFS = "server_config";
    private static final String KEY = "dev_mode";
    private static DevMode devMode;

    public static synchronized DevMode getDevMode() {
        if (devMode == null) {
            String json = PreferenceStore.getInstance(PREFS).getString(KEY, null);
            devMode = json == null ? new DevMode() : new Gson().fromJson(json, DevMode.class);
            if (devMode.getApiServer() == null) {
                devMode.setApiServer(System.getProperty("priradex.api.server"));
            }
        }
        return devMode;
    }

    public static DevMode getInstance() {
        return getDevMode();
    }

    public static DevMode getConfig() {
        return getDevMode();
    }

    public static void save() {
        PreferenceStore.getInstance(PREFS).putString(KEY, new Gson().toJson(getDevMode()));
    }

    /**
     * Saves the settings and hands the https switch to the HTTP layer at once.
     */
    public static void applyConfig() {
        save();
        HttpConfig.openHttps = getDevMode().isOpenHttps();
    }

    public static String getEnvironmentName() {
        DevMode mode = getDevMode();
        return mode.isTestServer() ? "test" : mode.isBetaenvServer() ? "beta" : "release";
    }

    public static String getDebugInfo() {
        return getEnvironmentName() + " https=" + getDevMode().isOpenHttps() + " super=" + getDevMode().isSuperMode();
    }

    public static boolean isArm64() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm64")) {
                return true;
            }
        }
        return false;
    }
}
