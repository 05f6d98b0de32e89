package co.evterix.crew.bean.crew.rank;

/**
 * One member in a crew ranking: the week's distance (meters) or the contribution score.
 */
public class CrewV25RankMember {
    public int uid;
    public int rank;
    public int meter;
    public int score;

    public int getUid() {
        return uid;
    }

    public int getRank() {
        return rank;
    }

    public int getMeter() {
        return meter;
    }

    public int getScore() {
        return score;
    }
}
