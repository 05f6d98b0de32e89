/*
 * Mutable pair of two int IDs, a race ID and a run event ID, each with its own getter and setter.
 */
package app.state;

/**
 * 赛事和跑步子事件ID对
 */
public class RaceRunIdPair {

    /**
     * Takes raceId first, then runEventId; passing them in the wrong order silently swaps the IDs.
     */
    public RaceRunIdPair(int raceId, int runEventId) {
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
