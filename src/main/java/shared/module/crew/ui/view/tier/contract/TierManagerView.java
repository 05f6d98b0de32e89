package shared.module.crew.ui.view.tier.contract;

import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.TierManagerInfo;

import java.util.List;
import java.util.Map;

/**
 * A crew's member management: the members by group (1 leader, 2 vice leaders, 3 members; null
 * when the load failed), the count of members, and the answers to the role changes.
 */
public interface TierManagerView {
    void onTierManagerInfoLoaded(TierManagerInfo tierManagerInfo);

    void onCrewMembersLoaded(Map<Integer, List<MemberEntity>> memberMap);

    void onViceCaptainAppointed(int uid);

    void onViceCaptainRevoked(int uid);

    void onMemberDeleted(int uid);
}
