package co.evterix.bet.bean;

/**
 * The diploma of a finished class: the user's rank, check-ins and share of the pot.
 */
public class BetClassDiploma {
    public int uid;
    public String nick;
    public String faceurl;
    public int rank;
    public String classTitle;
    public String classMasterNick;
    public int classPartinNum;
    public int classCompleteNum;
    public int checkinTotalMeter;
    public int totalPartinFrequency;
    public int totalDividePoints;
    public int divideAmount;
    public long diplomaGenerateTime;

    public String getFaceurl() {
        return faceurl;
    }
}
