/*
 * Static shortcuts that create a new FriendDataSource on each call, either to read whether friends
 * are enabled or to set a friend value for a uid.
 */
package app.cache;

import app.user.dao.FriendDataSource;

public class FriendSettings {

    public static boolean isFriendEnabled() {
        return new FriendDataSource().isFriendEnabled();
    }

    public static void setFriend(int friend, int uid) {
        new FriendDataSource().setFriend(friend, uid);
    }
}
