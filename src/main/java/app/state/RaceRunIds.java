/*
 * Mutable pair of a race ID and a run event ID with getters and setters, matching RaceRunIdPair
 * field for field.
 */
package app.state;

public class RaceRunIds {
    /**
     * Takes raceId first, then runEventId; nothing checks which ID is which.
     */
    public RaceRunIds(int raceId, int runEventId) {
        this.raceId = raceId;
        this.runEventId = runEventId;
    }

    private int raceId;
    private int runEventId;

    public int getRaceId() {
        return raceId;
    }

    public int getRunEventId() {
        return runEventId;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public void setRunEventId(int runEventId) {
        this.runEventId = runEventId;
    }
}
