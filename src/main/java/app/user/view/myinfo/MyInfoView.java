/*
 * Receives the cached profile after MyInfoPresenter loads and stores it.
 */
package app.user.view.myinfo;

import co.evterix.app.bean.user.IMyInfo;

public interface MyInfoView {
    void showMyInfo(IMyInfo myInfo);
}
