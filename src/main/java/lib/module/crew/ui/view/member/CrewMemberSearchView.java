package lib.module.crew.ui.view.member;

import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;

import java.util.List;

/**
 * A crew's member search: the members found (with their uids, whose users are then loaded), and,
 * once a member's role has changed, a call to search again.
 */
public interface CrewMemberSearchView {
    void onSearchResult(List<CrewSearchMember> members, List<Integer> uids);

    void onSearchAgain();
}
