package co.evterix.crew.bean.crew.rank;

import java.util.ArrayList;
import java.util.List;

/**
 * The week ranking on a crew's home page, with the asking user's own place.
 */
public class CrewHomePageRankList {
    public List<CrewV25RankMember> weekRankList = new ArrayList<>();
    public CrewV25RankMember userRank;

    public List<CrewV25RankMember> getWeekRankList() {
        return weekRankList;
    }

    public CrewV25RankMember getUserRank() {
        return userRank;
    }
}
