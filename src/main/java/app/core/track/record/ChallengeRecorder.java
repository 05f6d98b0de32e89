package app.core.track.record;

import app.util2.PreferenceStore;

/**
 * The run count of the last track challenge that was celebrated, kept across restarts so that a
 * repeated callback for the same run plays no second prompt.
 */
public class ChallengeRecorder {
    private static final String KEY = "challenge_run_num";

    public int getRunNum() {
        return PreferenceStore.getInstance().getInt(KEY, 0);
    }

    public void setRunNum(int runNum) {
        PreferenceStore.getInstance().putInt(KEY, runNum);
    }

    /** Forgets the celebrated run count (a new record was uploaded). */
    public void reset() {
        setRunNum(0);
    }
}
