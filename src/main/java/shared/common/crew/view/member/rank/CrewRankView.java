package shared.common.crew.view.member.rank;

import co.evterix.crew.bean.crew.CrewRankMember;
import co.evterix.crew.bean.crew.RankData;

import java.util.List;

/**
 * A crew ranking page: first the ranked members (with their uids, whose users are then loaded),
 * then the rows to show.
 */
public interface CrewRankView {
    void onMembersLoaded(List<Integer> idList, List<CrewRankMember> members);

    void showRankList(List<RankData> ranks);
}
