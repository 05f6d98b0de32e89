package co.evterix.bet.bean;

/**
 * A sponsor of a bet class: who (uid) and how much (cents).
 */
public class BetSponsor {
    public int uid;
    public int sponsorAmount;

    public int getUid() {
        return uid;
    }

    public int getSponsorAmount() {
        return sponsorAmount;
    }
}
