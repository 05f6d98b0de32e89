package app.crew.module.mvp.ui.view;

import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;

/**
 * The answer to the user's request to join a crew.
 */
public interface JoinApplyView {
    void showJoinApplyMember(JoinApplyMember applyMember);

    void onJoinApplyFailed();

    void onJoinApplySuccess();
}
