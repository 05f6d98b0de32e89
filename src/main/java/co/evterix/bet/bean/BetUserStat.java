package co.evterix.bet.bean;

/**
 * A user's bet totals in cents: frozen in running classes, and all won.
 */
public class BetUserStat {
    public int uid;
    public int freezeAmount;
    public int totalDivideAmount;

    public int getUid() {
        return uid;
    }

    public int getFreezeAmount() {
        return freezeAmount;
    }

    public int getTotalDivideAmount() {
        return totalDivideAmount;
    }
}
