/*
 * Holds the user's social and run settings as one shared object that is read lazily from JSON in
 * preferences and written back whole. shareInstance() builds the single instance on its first
 * call, from the stored JSON if there is any, else from the field defaults. Callers change the
 * nested SocialSetting and RunSetting through the getters, which return the live objects, so edits
 * apply to the shared instance at once. Those edits outlive the process only once save() is
 * called.
 */
package co.evterix.app.bean;

import com.google.gson.Gson;

import app.util2.PreferenceStore;

/**
 * The user's social (push switches, 1 = on) and run settings, kept as JSON in the "setting_info"
 * preferences until save() writes them.
 */
public class SettingInfo {
    private static final String PREFS = "setting_info";
    private static final String KEY = "setting_info";
    private static SettingInfo instance;

    private SocialSetting socialSetting = new SocialSetting();
    private RunSetting runSetting = new RunSetting();

    /**
     * Synchronized so that two threads making the first call cannot build two instances; every
     * later call returns the same object, even if the stored JSON changes.
     */
    public static synchronized SettingInfo shareInstance() {
        if (instance == null) {
            String json = PreferenceStore.getInstance(PREFS).getString(KEY, null);
            // A key missing from the stored JSON keeps its field default, because Gson builds the
            // object through its no-argument constructor.
            instance = json == null ? new SettingInfo() : new Gson().fromJson(json, SettingInfo.class);
        }
        return instance;
    }

    public void save() {
        // Serializes the whole object, nested settings included, and overwrites the previous JSON
        // under the same key.
        PreferenceStore.getInstance(PREFS).putString(KEY, new Gson().toJson(this));
    }

    public SocialSetting getSocialSetting() {
        return socialSetting;
    }

    public RunSetting getRunSetting() {
        return runSetting;
    }

    public static class SocialSetting {
        /**
         * Each push switch starts at 1 (on), while nearbyHide starts at 0.
         */
        private int review = 1;
        private int praise = 1;
        private int notice = 1;
        private int newFans = 1;
        private int interactive = 1;
        private int nearbyHide;

        public int getReview() { return review; }
        public void setReview(int review) { this.review = review; }
        public int getPraise() { return praise; }
        public void setPraise(int praise) { this.praise = praise; }
        public int getNotice() { return notice; }
        public void setNotice(int notice) { this.notice = notice; }
        public int getNewFans() { return newFans; }
        public void setNewFans(int newFans) { this.newFans = newFans; }
        public int getInteractive() { return interactive; }
        public void setInteractive(int interactive) { this.interactive = interactive; }
        public int getNearbyHide() { return nearbyHide; }
        public void setNearbyHide(int nearbyHide) { this.nearbyHide = nearbyHide; }
    }

    public static class RunSetting {
        /**
         * runOutDoor starts true and has no setter, so only stored JSON can change it.
         */
        private boolean runOutDoor = true;
        private boolean openLockScreen;
        private int hasSensorScreenOffBug;
        /**
         * Outdoor and indoor runs have separate targets; each starts with type 0 and value 0.
         */
        private TrainTarget runTrainOutDoor = new TrainTarget();
        private TrainTarget runTrainInDoor = new TrainTarget();

        public boolean isRunOutDoor() { return runOutDoor; }
        public boolean isOpenLockScreen() { return openLockScreen; }
        public void setOpenLockScreen(boolean openLockScreen) { this.openLockScreen = openLockScreen; }
        public int getHasSensorScreenOffBug() { return hasSensorScreenOffBug; }
        public void setHasSensorScreenOffBug(int hasSensorScreenOffBug) { this.hasSensorScreenOffBug = hasSensorScreenOffBug; }
        public TrainTarget getRunTrainOutDoor() { return runTrainOutDoor; }
        public TrainTarget getRunTrainInDoor() { return runTrainInDoor; }
    }

    /**
     * A run's target: its type (2 = time, in seconds) and value.
     */
    public static class TrainTarget {
        private int trainType;
        private int value;

        public void setTrainType(int trainType) { this.trainType = trainType; }
        public void setValue(int value) { this.value = value; }
    }
}
