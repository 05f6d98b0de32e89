package co.evterix.bet.bean;

/**
 * A class the user has joined, kept by BetDao with the time it settles (Unix seconds).
 */
public class BetJoin {
    public int id;
    public int classId;
    public int run;
    public int settleTime;

    public void setSettleTime(int settleTime) {
        this.settleTime = settleTime;
    }

    public BetJoin() {
    }

    public BetJoin(int classId, int run) {
        this.classId = classId;
        this.run = run;
    }
}
