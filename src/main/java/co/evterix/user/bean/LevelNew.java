/*
 * Holds one level the server reports: its type, its name and the time it was reached, read only
 * through getters.
 */
package co.evterix.user.bean;

/**
 * A level of the server's level timeline.
 */
public class LevelNew {
    private String levelType;
    private String levelName;
    private long levelAchievedTime;

    public String getLevelType() {
        return levelType;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getLevelAchievedTime() {
        return levelAchievedTime;
    }
}
