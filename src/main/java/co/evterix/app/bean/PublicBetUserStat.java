package co.evterix.app.bean;

/**
 * A user's bet money: the amount frozen in running bets and the total won, in cents.
 */
public class PublicBetUserStat {
    private final int uid;
    private final int freezeAmount;
    private final int totalDivideAmount;

    public PublicBetUserStat(int uid, int freezeAmount, int totalDivideAmount) {
        this.uid = uid;
        this.freezeAmount = freezeAmount;
        this.totalDivideAmount = totalDivideAmount;
    }

    public int getUid() { return uid; }
    public int getFreezeAmount() { return freezeAmount; }
    public int getTotalDivideAmount() { return totalDivideAmount; }
}
