/*
 * Receives the refreshed cached profile after an edit request succeeds.
 */
package app.user.view.myinfo;

import co.evterix.app.bean.user.IMyInfo;

public interface MyInfoEditView {
    void showUpdatedMyInfo(IMyInfo myInfo);
}
