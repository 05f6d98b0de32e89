package app.user.dao;

import android.content.Context;

import co.evterix.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.AppContext;
import app.util2.PreferenceStore;

/**
 * The runner's level: the number that the server sends as the user's "userrunlevel", kept per uid
 * in the settings store with the time (in seconds) it was reached. Its icon is the level-list
 * drawable at that number, and its title the string "run_level_" and the number.
 */
public class RunLevelHelper {
    private final PreferenceStore store = PreferenceStore.getInstance("run_level");

    public void saveRunLevel(int uid, String level, long achievedTime) {
        store.putInt("level_" + uid, parseLevel(level));
        store.putLong("achieved_" + uid, achievedTime);
    }

    public int getLevel(int uid) {
        return store.getInt("level_" + uid, 0);
    }

    public int getLevelByUid(int uid) {
        return getLevel(uid);
    }

    public int getRunnerLevel(int uid) {
        return getLevel(uid);
    }

    /** The day the uid's level was reached, as yyyy-MM-dd. */
    public String getAchievedTime(int uid) {
        long seconds = store.getLong("achieved_" + uid, 0);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** Whether the upgrade to this level was shown already. */
    public boolean isShown(int level) {
        return store.getBoolean("shown_" + level, false);
    }

    public void markShown(int level) {
        store.putBoolean("shown_" + level, true);
    }

    /** The level of the level-list icon (R.drawable.level_run_level) that shows this level. */
    public int getImageLevel(int level) {
        return level;
    }

    public int getImageLevel(String level) {
        return getImageLevel(parseLevel(level));
    }

    public int getLevelIconIndex(String level) {
        return getImageLevel(parseLevel(level));
    }

    /** The level's title, a string resource; a level with none has the title of no level. */
    public int getLevelStringRes(int level) {
        Context context = AppContext.getContext();
        int res = context.getResources().getIdentifier("run_level_" + level, "string", context.getPackageName());
        return res != 0 ? res : R.string.run_level_0;
    }

    public int getLevelTitleRes(String level) {
        return getLevelStringRes(parseLevel(level));
    }

    public int getLevelNameRes(String levelName) {
        return getLevelStringRes(parseLevel(levelName));
    }

    private static int parseLevel(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
