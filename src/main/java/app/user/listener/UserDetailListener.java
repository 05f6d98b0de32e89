/*
 * Callbacks for a user detail being loaded, updated or saved; updated and saved also carry an
 * action type.
 */
package app.user.listener;

import co.evterix.app.bean.user.UserDetail;

public interface UserDetailListener {
    void onDetailLoaded(UserDetail u);

    void onDetailUpdated(UserDetail u, int actionType);

    void onDetailSaved(UserDetail u, int actionType);
}
