/*
 * Holds one online marathon and cannot be changed: the constructor sets all five final fields, and
 * the getters return them. The race window is held as two Joda DateTime values.
 */
package co.evterix.app.bean;

import org.joda.time.DateTime;

/**
 * An online marathon as the home calendar shows it: its id, race window, name and page.
 */
public class PublicDateOLMarathon {
    private final int marathonId;
    /**
     * Nothing here checks that startTime comes before endTime or that either one is non-null.
     */
    private final DateTime startTime;
    private final DateTime endTime;
    private final String name;
    private final String jumpUrl;

    public PublicDateOLMarathon(int marathonId, DateTime startTime, DateTime endTime, String name, String jumpUrl) {
        this.marathonId = marathonId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.jumpUrl = jumpUrl;
    }

    public int getMarathonId() { return marathonId; }
    public DateTime getStartTime() { return startTime; }
    public DateTime getEndTime() { return endTime; }
    public String getName() { return name; }
    public String getJumpUrl() { return jumpUrl; }
}
