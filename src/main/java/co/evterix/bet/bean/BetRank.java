package co.evterix.bet.bean;

/**
 * One row of a class's rank.
 */
public class BetRank {
    public int uid;
    public int rank;
    public int completeNum;
    public String nick;
    public String faceUrl;
}
