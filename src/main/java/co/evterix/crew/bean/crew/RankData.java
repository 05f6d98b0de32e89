package co.evterix.crew.bean.crew;

/**
 * One row of a crew ranking: the ranking row, with the id of the user or crew it stands for.
 */
public class RankData extends co.evterix.user.bean.rank.RankData {
    public int objectId;
}
