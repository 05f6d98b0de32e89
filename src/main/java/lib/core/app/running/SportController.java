/*
 * Holds the anti-cheat settings last passed to antiCheatThredhold in one process-wide instance;
 * each call replaces all four values together.
 */
package lib.core.app.running;

import android.content.Context;

/**
 * The anti-cheat thresholds that the run recorder works with, as the server last gave them.
 */
public class SportController {
    private static SportController instance;

    private boolean enableStaticOffsetFix;
    private boolean enableAntiCheat;
    private double antiCheatThreshold;
    private int antiCheatThresholdCount;

    /**
     * Synchronized so two threads asking at once share one lazily made instance.
     */
    public static synchronized SportController getInstance(Context context) {
        if (instance == null) {
            instance = new SportController();
        }
        return instance;
    }

    /**
     * Values are stored as given with no range check, so a zero or negative threshold or count is
     * kept.
     */
    public void antiCheatThredhold(boolean enableStatic, boolean enableAntiCheat, double threshold, int thresholdCount) {
        this.enableStaticOffsetFix = enableStatic;
        this.enableAntiCheat = enableAntiCheat;
        this.antiCheatThreshold = threshold;
        this.antiCheatThresholdCount = thresholdCount;
    }
}
