package co.evterix.crew.bean.crew.rank;

import java.util.ArrayList;
import java.util.List;

/**
 * The contribution ranking on a crew's home page, with the asking user's own place.
 */
public class CrewContributionHomePageRankList {
    public List<CrewV25RankMember> rankList = new ArrayList<>();
    public CrewV25RankMember myRank;

    public List<CrewV25RankMember> getRankList() {
        return rankList;
    }

    public CrewV25RankMember getMyRank() {
        return myRank;
    }
}
