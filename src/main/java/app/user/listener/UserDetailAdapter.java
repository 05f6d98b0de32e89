/*
 * No-op implementation of UserDetailListener. Subclasses override only the callbacks they need,
 * and the rest do nothing.
 */
package app.user.listener;

import co.evterix.app.bean.user.UserDetail;

public class UserDetailAdapter implements UserDetailListener {
    @Override
    public void onDetailLoaded(UserDetail u) {

    }

    @Override
    public void onDetailUpdated(UserDetail u, int actionType) {

    }

    @Override
    public void onDetailSaved(UserDetail u, int actionType) {

    }
}
