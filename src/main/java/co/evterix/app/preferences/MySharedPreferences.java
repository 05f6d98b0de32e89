package co.evterix.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppContext;

/**
 * The app's own switches and settings: beta refusal, smart bar, screen kept on while running, the
 * start count-down and a deep link kept for the home screen. Writes are applied at once; flush()
 * commits them before the process may go.
 */
public class MySharedPreferences {
    private static MySharedPreferences instance;
    private final SharedPreferences prefs;

    private MySharedPreferences(Context context) {
        prefs = context.getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized MySharedPreferences getInstance() {
        if (instance == null) {
            instance = new MySharedPreferences(AppContext.getContext());
        }
        return instance;
    }

    public boolean isBetaRefused() {
        return prefs.getBoolean("beta_refused", false);
    }

    public void setBetaRefused(boolean refused) {
        prefs.edit().putBoolean("beta_refused", refused).apply();
    }

    public boolean getSmartBarSwitch() {
        return prefs.getBoolean("smart_bar_switch", false);
    }

    public void setSmartBarSwitch(boolean open) {
        prefs.edit().putBoolean("smart_bar_switch", open).apply();
    }

    public boolean isAutoLighting() {
        return prefs.getBoolean("auto_lighting", false);
    }

    public void setAutoLighting(boolean open) {
        prefs.edit().putBoolean("auto_lighting", open).apply();
    }

    public String getPendingUrl() {
        return prefs.getString("pending_url", null);
    }

    public void setPendingUrl(String url) {
        prefs.edit().putString("pending_url", url).apply();
    }

    public CountDownConfig getCountDownConfig() {
        return new CountDownConfig(prefs.getInt("count_down_max", 3));
    }

    public void setCountDownMax(int seconds) {
        prefs.edit().putInt("count_down_max", seconds).apply();
    }

    public void flush() {
        prefs.edit().commit();
    }

    /**
     * Seconds counted down before a run starts.
     */
    public static class CountDownConfig {
        private final int countDownMax;

        CountDownConfig(int countDownMax) {
            this.countDownMax = countDownMax;
        }

        public int getCountDownMax() {
            return countDownMax;
        }
    }
}
