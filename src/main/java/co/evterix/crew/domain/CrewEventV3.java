package co.evterix.crew.domain;

/**
 * A crew event as the event list gives it. Times are epoch seconds; eventStatus 1 open for joining, 2 closed to joining, 3 under way, 4 over, 5 cancelled.
 */
public class CrewEventV3 {
    public int id;
    public String title = "";
    public String coverImg = "";
    public String sponsorName = "";
    public long startTime;
    public long endTime;
    public int eventStatus;
    public String eventStatusName = "";

    public long getId() {
        return id;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public boolean isEnd() {
        return endTime * 1000L < System.currentTimeMillis();
    }

    public boolean isCancel() {
        return eventStatus == 5;
    }
}
