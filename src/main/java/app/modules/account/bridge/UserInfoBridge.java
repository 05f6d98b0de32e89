package app.modules.account.bridge;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Lets modules that can't see the user provider ask for users by id. The start installs the one
 * instance.
 */
public abstract class UserInfoBridge {
    private static UserInfoBridge instance;

    public static void setInstance(UserInfoBridge bridge) {
        instance = bridge;
    }

    public static UserInfoBridge getInstance() {
        return instance;
    }

    public abstract String getUserJson(int uid);

    public abstract boolean isVip(int uid);

    public abstract LiveData<List> observeUsers(List<Integer> uids);

    public abstract void loadUsers(List<Integer> uids);
}
