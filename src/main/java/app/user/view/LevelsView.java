/*
 * View that receives a list of levels and of user details, and also acts as a UserListListener.
 */
package app.user.view;

import app.user.listener.UserListListener;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.user.bean.Level;

import java.util.List;

public interface LevelsView extends UserListListener {
    void showLevels(List<Level> levelList);

    void showUserDetails(List<UserDetail> detailList);
}
