package common.core.running.route.voice;

import app.util2.PreferenceStore;

/**
 * The run settings screen's stored choices: the countdown before a run (the same setting as
 * app.common.cache.prefs.tips.FirstPauseTip) and the voice prompts of a route run, for leaving the
 * route and for its markers (distances in metres, frequency in seconds, -1 times for no limit).
 */
public class FirstPauseTip {
    private static final String[] ROUTE_VOICE_KEYS = {"route_voice_distance", "marker_voice_distance",
            "route_voice_frequency", "route_voice_max_times"};
    private final PreferenceStore store = PreferenceStore.getInstance();

    public boolean isCountDownEnabled() {
        return new app.common.cache.prefs.tips.FirstPauseTip().shouldShow();
    }

    public boolean isRouteVoiceEnabled() {
        return store.getBoolean("route_voice_enabled", true);
    }

    public void setRouteVoiceEnabled(boolean enabled) {
        store.putBoolean("route_voice_enabled", enabled);
    }

    public boolean isMarkerVoiceEnabled() {
        return store.getBoolean("marker_voice_enabled", true);
    }

    public void setMarkerVoiceEnabled(boolean enabled) {
        store.putBoolean("marker_voice_enabled", enabled);
    }

    /** Stores one route voice value: 0 route distance, 1 marker distance, 2 frequency, 3 max times. */
    public void setRouteVoiceValue(int type, int value) {
        store.putInt(ROUTE_VOICE_KEYS[type], value);
    }

    public int getRouteVoiceDistance() {
        return store.getInt("route_voice_distance", 50);
    }

    public int getMarkerVoiceDistance() {
        return store.getInt("marker_voice_distance", 50);
    }

    public int getRouteVoiceFrequency() {
        return store.getInt("route_voice_frequency", 30);
    }

    public int getRouteVoiceMaxTimes() {
        return store.getInt("route_voice_max_times", -1);
    }
}
