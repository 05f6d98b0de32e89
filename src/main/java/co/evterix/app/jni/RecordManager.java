/*
 * Declares the contract for recording a run and the Info holder for that run's settings and
 * tallies. An implementer supplies getRunInfo and the other abstract methods. getInfo,
 * getRunSettings and getSettings are defaults that return whatever getRunInfo returns, and
 * startStorage is a default that only calls saveState. Info is a plain mutable bean whose getter
 * and setter pairs each read or write one field with no checks. Its reset clears only per-run
 * values and leaves goals, track, voice, metronome, marathon and egg settings as they were.
 */
package co.evterix.app.jni;

/**
 * The run recorder: status, distance, time, pace and the sampled track of the current run, with
 * the run's settings in Info. Status: 0 not started, 1 running, 2 paused, 3 auto-paused.
 */
public interface RecordManager {

    /**
     * The one abstract source of Info in this interface; the three defaults below forward here, so
     * overriding it changes what all four return.
     */
    Info getRunInfo();

    /**
     * Alias of getRunInfo, kept as a default so implementers need not write it; each call makes
     * one call to getRunInfo.
     */
    default Info getInfo() {
        return getRunInfo();
    }

    /**
     * Another alias of getRunInfo; despite the name it returns the whole Info, statistics
     * included, not a separate settings object.
     */
    default Info getRunSettings() {
        return getRunInfo();
    }

    /**
     * Third alias with the same result; an implementation that overrides any alias can make it
     * diverge from getRunInfo.
     */
    default Info getSettings() {
        return getRunInfo();
    }

    /**
     * Abstract, as are isRunning, isStarted and isStopped; nothing here derives those flags from
     * the status code, so any agreement between them rests on the implementation.
     */
    int getStatus();

    boolean isRunning();

    boolean isStarted();

    boolean isStopped();

    boolean isOutDoorMode();

    void setOutDoorMode(boolean outDoorMode);

    void setTestMode(boolean testMode);

    void setUserInfo(int gender, int bodyHeight, int bodyWeight);

    void start();

    void pause(boolean autoPause);

    void resume();

    void stop(int second, int reason);

    void resetRecord();

    void saveState();

    /** Stores the run now (the battery is low). */
    default void startStorage() {
        // Adds nothing beyond saveState; an implementation wanting different work on low battery
        // overrides this method rather than saveState, which other callers also reach.
        saveState();
    }

    void persistState();

    int getMeter();

    int getSecond();

    int getGoalMeter();

    int getGoalSecond();

    int getCoupon();

    int getTrackId();

    int getCurrentPace();

    float getCurrentSpeed();

    int getMaxCurrentPace();

    float getMaxCurrentSpeed();

    float getMaxSpeed();

    int getLastKmPace();

    float getRealTimeAltitude();

    int getTotalSteps();

    int getCheatCount();

    int getCheatPercent();

    void resetCheatCount(int count);

    String getRunid();

    long getRealStartTime();

    String getRunInfoJson();

    String getLoggerString();

    int[][] getLatLngs(int index);

    int[][] getLatLngsFull();

    int[][] getKmNodes();

    int[] getKmSplitNode();

    int[][] getPauses();

    double[] getAltitudes();

    int[] getHeartRates();

    double[][] getSteps();

    void onLocationChanged(int lat, int lng, double accuracy, int speed);

    void onHeartRateChanged(int heartRate);

    void onBarometerChanged(float altitude);

    void onDetectorChanged(int steps);

    void setSystemStepCount(int steps);

    void setSystemParameter(int stepLength);

    int judgeAutoPause(int step);

    int do5sTimerAction();

    int computingTimeAction();

    /**
     * The run's settings and statistics, kept as JSON beside the record.
     */
    class Info {
        /**
         * Goal and track fields; reset leaves them, so a second run recorded with the same Info
         * keeps the same goals unless the caller sets them again.
         */
        private int goalMeter;
        private int goalSecond;
        private int goalDaka;
        private int coupon;
        private int trackId;
        private String trackName;
        private int trackLength;
        private String turnSpeed;
        private String callback;
        private String heartRateDeviceName;
        private String heartRateDeviceAddress;
        private String voiceName;
        private String voiceFilePath;
        private String tnfVoicePath;
        private int isMemberVoice;
        private int vpackId;
        private int voiceFrequencyMeter;
        /**
         * The only field with an explicit initial value: a new Info has voice enabled while every
         * other boolean starts false, numbers start at 0 and strings at null.
         */
        private boolean voiceEnable = true;
        private boolean gpsVoicePrompt;
        private boolean keepAliveMusic;
        private int marathonApplyMeter;
        private long marathonId;
        private long marathonTrackId;
        private boolean metronomeOpen;
        private int metronomeValue;
        private int metronomeInterval;
        /**
         * Read by both isAutoPause and getAutoPause; the two names always return the same value.
         */
        private boolean autoPause;
        private boolean debugAutoRun;
        private boolean openLockScreen;
        private boolean eggMode;
        private long targetEggId;
        private double targetLatitude;
        private double targetLongitude;
        private String unlockEgg;
        /**
         * Together with goalFinishHalf, cleared by clearAiVoice and therefore by reset; only the
         * setters turn it true.
         */
        private boolean goalFinish;
        private boolean goalFinishHalf;
        /**
         * This field and the statistics fields below, but not lastUseStepCounter, are the int
         * values that reset sets back to 0.
         */
        private int addDotError;
        /**
         * Not touched by reset, so it carries over from one run to the next on the same Info.
         */
        private int lastUseStepCounter;
        private int useAMapLocation;
        private int statisticsGpsFirstSucceedTime;
        private int statisticsPedometerSystemCount;
        private int statisticsPedometerCodoonCount;
        private int statisticsPedometerPriradexCount;

        /**
         * Clears what one run leaves behind; the goals and settings chosen before the start stay.
         */
        public void reset() {
            // Reuses clearAiVoice, so the goal-prompt flags are cleared the same way whether a
            // caller clears only them or the whole run.
            clearAiVoice();
            // Only these six int fields and the two prompt flags change; for example, after a run
            // with useAMapLocation 1 and goalMeter 5000, reset leaves useAMapLocation 0 and
            // goalMeter still 5000.
            addDotError = 0;
            useAMapLocation = 0;
            statisticsGpsFirstSucceedTime = 0;
            statisticsPedometerSystemCount = 0;
            statisticsPedometerCodoonCount = 0;
            statisticsPedometerPriradexCount = 0;
        }

        /**
         * Forgets which goal prompts the voice has already given.
         */
        public void clearAiVoice() {
            // Both flags go false together; nothing else in Info reads them, so clearing them has
            // no other effect here.
            goalFinish = false;
            goalFinishHalf = false;
        }

        public int getGoalMeter() { return goalMeter; }
        public void setGoalMeter(int goalMeter) { this.goalMeter = goalMeter; }
        public int getGoalSecond() { return goalSecond; }
        public void setGoalSecond(int goalSecond) { this.goalSecond = goalSecond; }
        public int getGoalDaka() { return goalDaka; }
        public void setGoalDaka(int goalDaka) { this.goalDaka = goalDaka; }
        public int getCoupon() { return coupon; }
        public void setCoupon(int coupon) { this.coupon = coupon; }
        public int getTrackId() { return trackId; }
        public void setTrackId(int trackId) { this.trackId = trackId; }
        public String getTrackName() { return trackName; }
        public void setTrackName(String trackName) { this.trackName = trackName; }
        public int getTrackLength() { return trackLength; }
        public void setTrackLength(int trackLength) { this.trackLength = trackLength; }
        public String getTurnSpeed() { return turnSpeed; }
        public void setTurnSpeed(String turnSpeed) { this.turnSpeed = turnSpeed; }
        public String getCallback() { return callback; }
        public void setCallback(String callback) { this.callback = callback; }
        public String getHeartRateDeviceName() { return heartRateDeviceName; }
        public void setHeartRateDeviceName(String name) { this.heartRateDeviceName = name; }
        public String getHeartRateDeviceAddress() { return heartRateDeviceAddress; }
        public void setHeartRateDeviceAddress(String address) { this.heartRateDeviceAddress = address; }
        public String getVoiceName() { return voiceName; }
        public void setVoiceName(String voiceName) { this.voiceName = voiceName; }
        public String getVoiceFilePath() { return voiceFilePath; }
        public void setVoiceFilePath(String voiceFilePath) { this.voiceFilePath = voiceFilePath; }
        public String getTnfVoicePath() { return tnfVoicePath; }
        public void setTnfVoicePath(String tnfVoicePath) { this.tnfVoicePath = tnfVoicePath; }
        public int getIsMemberVoice() { return isMemberVoice; }
        public void setIsMemberVoice(int isMemberVoice) { this.isMemberVoice = isMemberVoice; }
        public int getVpackId() { return vpackId; }
        public void setVpackId(int vpackId) { this.vpackId = vpackId; }
        public int getVoiceFrequencyMeter() { return voiceFrequencyMeter; }
        public void setVoiceFrequencyMeter(int meter) { this.voiceFrequencyMeter = meter; }
        public boolean isVoiceEnable() { return voiceEnable; }
        public void setVoiceEnable(boolean voiceEnable) { this.voiceEnable = voiceEnable; }
        public boolean isGpsVoicePrompt() { return gpsVoicePrompt; }
        public void setGpsVoicePrompt(boolean gpsVoicePrompt) { this.gpsVoicePrompt = gpsVoicePrompt; }
        public boolean isKeepAliveMusic() { return keepAliveMusic; }
        public void setKeepAliveMusic(boolean keepAliveMusic) { this.keepAliveMusic = keepAliveMusic; }
        public int getMarathonApplyMeter() { return marathonApplyMeter; }
        public void setMarathonApplyMeter(int meter) { this.marathonApplyMeter = meter; }
        public long getMarathonId() { return marathonId; }
        public void setMarathonId(long marathonId) { this.marathonId = marathonId; }
        public long getMarathonTrackId() { return marathonTrackId; }
        public void setMarathonTrackId(long marathonTrackId) { this.marathonTrackId = marathonTrackId; }
        public boolean isMetronomeOpen() { return metronomeOpen; }
        public void setMetronomeOpen(boolean metronomeOpen) { this.metronomeOpen = metronomeOpen; }
        public int getMetronomeValue() { return metronomeValue; }
        public void setMetronomeValue(int metronomeValue) { this.metronomeValue = metronomeValue; }
        public int getMetronomeInterval() { return metronomeInterval; }
        public void setMetronomeInterval(int interval) { this.metronomeInterval = interval; }
        public boolean isAutoPause() { return autoPause; }
        /**
         * Second getter for the same field as isAutoPause; keep both if callers use either name.
         */
        public boolean getAutoPause() { return autoPause; }
        public void setAutoPause(boolean autoPause) { this.autoPause = autoPause; }
        public boolean isDebugAutoRun() { return debugAutoRun; }
        /**
         * Second getter for the same field as isDebugAutoRun, returning the identical value.
         */
        public boolean getDebugAutoRun() { return debugAutoRun; }
        public void setDebugAutoRun(boolean debugAutoRun) { this.debugAutoRun = debugAutoRun; }
        public boolean isOpenLockScreen() { return openLockScreen; }
        public void setOpenLockScreen(boolean openLockScreen) { this.openLockScreen = openLockScreen; }
        public boolean isEggMode() { return eggMode; }
        public void setEggMode(boolean eggMode) { this.eggMode = eggMode; }
        public long getTargetEggId() { return targetEggId; }
        public void setTargetEggId(long targetEggId) { this.targetEggId = targetEggId; }
        public double getTargetLatitude() { return targetLatitude; }
        public void setTargetLatitude(double targetLatitude) { this.targetLatitude = targetLatitude; }
        public double getTargetLongitude() { return targetLongitude; }
        public void setTargetLongitude(double targetLongitude) { this.targetLongitude = targetLongitude; }
        public String getUnlockEgg() { return unlockEgg; }
        public void setUnlockEgg(String unlockEgg) { this.unlockEgg = unlockEgg; }
        /**
         * These two flags turn true only through their setters and false through the setters,
         * clearAiVoice or reset.
         */
        public boolean isGoalFinish() { return goalFinish; }
        public void setGoalFinish(boolean goalFinish) { this.goalFinish = goalFinish; }
        public boolean isGoalFinishHalf() { return goalFinishHalf; }
        public void setGoalFinishHalf(boolean goalFinishHalf) { this.goalFinishHalf = goalFinishHalf; }
        public int getAddDotError() { return addDotError; }
        public void setAddDotError(int addDotError) { this.addDotError = addDotError; }
        public int getLastUseStepCounter() { return lastUseStepCounter; }
        public void setLastUseStepCounter(int counter) { this.lastUseStepCounter = counter; }
        public int getUseAMapLocation() { return useAMapLocation; }
        public void setUseAMapLocation(int useAMapLocation) { this.useAMapLocation = useAMapLocation; }
        public int getStatisticsGpsFirstSucceedTime() { return statisticsGpsFirstSucceedTime; }
        /**
         * The field stores whatever number the caller passes; nothing here checks its unit or
         * range.
         */
        public void setStatisticsGpsFirstSucceedTime(int second) { this.statisticsGpsFirstSucceedTime = second; }
        public int getStatisticsPedometerSystemCount() { return statisticsPedometerSystemCount; }
        public void setStatisticsPedometerSystemCount(int count) { this.statisticsPedometerSystemCount = count; }
        public int getStatisticsPedometerCodoonCount() { return statisticsPedometerCodoonCount; }
        public void setStatisticsPedometerCodoonCount(int count) { this.statisticsPedometerCodoonCount = count; }
        public int getStatisticsPedometerPriradexCount() { return statisticsPedometerPriradexCount; }
        public void setStatisticsPedometerPriradexCount(int count) { this.statisticsPedometerPriradexCount = count; }
    }
}
