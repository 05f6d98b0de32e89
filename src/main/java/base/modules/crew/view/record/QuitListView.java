package base.modules.crew.view.record;

import co.evterix.crew.bean.crew.recordInfo.QuitMember;

import java.util.List;

/**
 * The members who left the crew in the last month, progress and messages.
 */
public interface QuitListView {
    void onQuitListLoaded(List<QuitMember> members);

    void showLoading();

    void dismissDialog();

    void showToast(String message);
}
