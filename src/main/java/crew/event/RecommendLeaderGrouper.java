/*
 * Splits recommended leaders into at most two groups of up to three each, and keeps the last input
 * list in static state for getLeaders.
 */
package crew.event;

import co.evterix.crew.bean.crew.RecommendLeaderBean;
import co.evterix.crew.bean.crew.RecommendLeaderGroup;

import java.util.ArrayList;
import java.util.List;

public class RecommendLeaderGrouper {
    /**
     * Shared by every caller and replaced on each groupLeaders call; it holds the caller's list
     * object itself.
     */
    private static List<RecommendLeaderBean> leaders = new ArrayList<>();

    private static RecommendLeaderGroup buildGroup(List<RecommendLeaderBean> groupedLeaders) {
        RecommendLeaderGroup group = new RecommendLeaderGroup();
        if (groupedLeaders.size()> 0) {
            group.setLeader1(groupedLeaders.get(0));
        }
        if (groupedLeaders.size()> 1) {
            group.setLeader2(groupedLeaders.get(1));
        }
        if (groupedLeaders.size()> 2) {
            group.setLeader3(groupedLeaders.get(2));
        }
        return group;
    }

    public static List<RecommendLeaderGroup> groupLeaders(List<RecommendLeaderBean> curLeaderList){
        leaders = curLeaderList;
        List<RecommendLeaderGroup> groups = new ArrayList<>();
        if(curLeaderList.size() > 0) {
            // Seven leaders give groups of indexes 0-2 and 3-5, and index 6 lands in no group.
            // Five leaders give 0-2 and 3-4, leaving leader3 of the second group unset. An empty
            // list yields no groups.
            groups.add(buildGroup(curLeaderList.subList(0, (curLeaderList.size() < 3 ? curLeaderList.size() : 3))));
        }
        if(curLeaderList.size() > 3) {
            groups.add(buildGroup(curLeaderList.subList(3, (curLeaderList.size() < 6 ? curLeaderList.size() : 6))));
        }
        return groups;
    }

    public static List<RecommendLeaderBean> getLeaders() {
        return leaders;
    }
}
