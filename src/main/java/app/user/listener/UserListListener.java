/*
 * Receives a loaded list of user details.
 */
package app.user.listener;

import co.evterix.app.bean.user.UserDetail;

import java.util.List;

public interface UserListListener {
    void onUsersLoaded(List<UserDetail> users);
}
