package lib.shared.running.smarttrack;

import app.util2.PreferenceStore;

/**
 * The smart-track (Bluetooth beacon) configuration kept on the phone: its JSON as the server gave
 * it, or no configuration when none is stored.
 */
public class SmartTrackStore {
    public static final SmartTrackStore INSTANCE = new SmartTrackStore();
    private static final String KEY = "smart_track_config";

    public Config getConfig() {
        String data = PreferenceStore.getDefault().getString(KEY, null);
        return data == null ? null : new Config(data);
    }

    public static class Config {
        private final String data;

        Config(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
