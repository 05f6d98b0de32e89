package base.modules.crew.view.record;

import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;

import java.util.List;

/**
 * The requests to join a crew: the list (with the manager's node type), a request approved or
 * refused (by its place in the list), progress and messages.
 */
public interface JoinApplyView {
    void onJoinApplyLoaded(List<JoinApplyMember> members, int nodeType);

    void onMembersUpdated(List<JoinApplyMember> members);

    void onApproved(int position);

    void onRefused(int position);

    void showLoading();

    void dismissDialog();

    void showToast(String message);
}
