package co.evterix.bet.bean;

/**
 * A member of a class, with the points paid in and sponsored.
 */
public class BetRunUserInfo {
    public int uid;
    public String nick;
    public String faceUrl;
    public int payPoints;
    public int sponsorPoints;
}
