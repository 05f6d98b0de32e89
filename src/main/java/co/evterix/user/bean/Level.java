package co.evterix.user.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A run level that the user reached: its type letter, name and when (seconds since 1970).
 */
public class Level {
    public int id;
    public String level_type;
    public String level_name;
    public long level_achieved_time;

    public String getLevel_type() {
        return level_type;
    }

    public void setLevel_type(String levelType) {
        this.level_type = levelType;
    }

    public void setLevel_name(String levelName) {
        this.level_name = levelName;
    }

    public long getLevel_achieved_time() {
        return level_achieved_time;
    }

    public void setLevel_achieved_time(long achievedTime) {
        this.level_achieved_time = achievedTime;
    }

    /** The day the level was reached, as yyyy-MM-dd. */
    public String getLevelAchievedTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(level_achieved_time * 1000));
    }
}
