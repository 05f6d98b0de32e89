package co.evterix.bet.bean;

/**
 * A class the user has joined, kept by BetJoinStore with the time it settles (Unix seconds) and
 * whether its diploma has popped up.
 */
public class BetJoin {
    public int id;
    public int classId;
    public int settleTime;
    public boolean isPopupDiploma;

    public void setSettleTime(int settleTime) {
        this.settleTime = settleTime;
    }

    public BetJoin() {
    }

    public BetJoin(int classId, int settleTime) {
        this.classId = classId;
        this.settleTime = settleTime;
    }
}
