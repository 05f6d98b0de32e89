package app.user.dao;

import android.content.Context;

import co.evterix.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.lib.util.JsonUtils;
import app.util2.AppContext;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import co.evterix.user.bean.Level;

import com.google.gson.Gson;

/**
 * The runner's level: the number that the server sends as the user's "userrunlevel", kept per uid
 * in the settings store with the time (in seconds) it was reached. Its icon is the level-list
 * drawable at that number, and its title the string "run_level_" and the number.
 * The level timeline names a level by its type letter ("E", "T": "T" asks a full marathon, "E" is
 * the level below it). No file gives the other letters nor the levels' conditions: the table below
 * holds the letters in level order (10 to 110) and, as conditions, only those the level page reads
 * (levels 70, 100 and 110 ask a total distance first, 500 and 1000 km, and then a full marathon).
 */
public class RunLevelHelper {
    private static final List<String> TYPES = Arrays.asList("A", "B", "C", "D", "E", "T", "F", "G", "H", "I", "J");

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

    /** The level number of a type letter, 0 for none. */
    public int getLevelNumber(String type) {
        return (TYPES.indexOf(type) + 1) * 10;
    }

    public int getLevelFromType(String type) {
        return getLevelNumber(type);
    }

    /** The type letter of a level number, null for none. */
    public String getLevelType(int level) {
        int index = level / 10 - 1;
        return level % 10 == 0 && index >= 0 && index < TYPES.size() ? TYPES.get(index) : null;
    }

    /** The title (a string resource) of a type letter's level. */
    public int getLevelOrder(String type) {
        return getLevelStringRes(getLevelNumber(type));
    }

    public String getLevelTitle(int level) {
        return ResourceUtils.getString(getLevelStringRes(level));
    }

    /** The user's level, as the server counted it. */
    public int countLevels(int uid) {
        return getLevel(uid);
    }

    /** The levels above a type letter's level (all levels for none), not yet reached. */
    public List<Level> buildLevelList(String type) {
        List<Level> levels = new ArrayList<>();
        for (int i = TYPES.indexOf(type) + 1; i < TYPES.size(); i++) {
            Level level = new Level();
            level.setLevel_type(TYPES.get(i));
            level.setLevel_name(getLevelTitle((i + 1) * 10));
            levels.add(level);
        }
        return levels;
    }

    /** What a level asks (string resources), by level number. */
    public List<Integer> getUpgradeConditions(int level) {
        switch (level) {
            case 60:
                return Collections.singletonList(R.string.complete_full_marathon);
            case 70:
                return Arrays.asList(R.string.run_level_total_500km, R.string.complete_full_marathon);
            case 100:
            case 110:
                return Arrays.asList(R.string.run_level_total_1000km, R.string.complete_full_marathon);
            default:
                return new ArrayList<>();
        }
    }

    public List<Integer> getHints(String type) {
        return getUpgradeConditions(getLevelNumber(type));
    }

    /** The levels of the user's timeline, as last loaded. */
    public List<Level> getSavedLevels() {
        return JsonUtils.parseList(store.getString("timeline", "[]"), Level.class);
    }

    public void saveLevels(List<Level> levels) {
        store.putString("timeline", new Gson().toJson(levels));
    }

    public void saveLatestLevel(int uid, String type, long achievedTime) {
        saveRunLevel(uid, type, achievedTime);
    }

    /** A level number, or a type letter's. */
    private static int parseLevel(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (RuntimeException e) {
            return (TYPES.indexOf(level) + 1) * 10;
        }
    }
}
