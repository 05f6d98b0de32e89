/*
 * View that receives found users, with a separate call for additional results.
 */
package app.user.view;

import co.evterix.user.bean.FoundUser;

import java.util.List;

public interface FoundUsersView {
    void showFoundUsers(List<FoundUser> foundUsers);

    void showMoreFoundUsers(List<FoundUser> foundUsers);
}
