package shared.common.crew.presenter.member.rank;

import co.evterix.crew.bean.crew.CrewRankMember;

import java.util.List;

/**
 * The crew member ranking's presenter (CrewV1RankActivity's): asks for one cycle's ranking of a
 * crew (or one of its nodes) and makes the rows from the ranked members.
 */
public interface CrewRankPresenter {
    void requestRank(int crewId, int nodeId, String cycle);

    void loadMemberRank(List<CrewRankMember> members, String periodName);
}
