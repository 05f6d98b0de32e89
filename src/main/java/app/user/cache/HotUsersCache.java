package app.user.cache;

import co.evterix.user.bean.FoundUser;

import app.util2.PreferenceStore;

import java.util.List;

/**
 * The type Hot users cache.
 */
public class HotUsersCache {
    public PreferenceStore sharedPrefs;

    /**
     * Instantiates a new Hot users cache.
     */
    public HotUsersCache() {
        // Backed by the store from PreferenceStore.getCommon().
        this.sharedPrefs = PreferenceStore.getCommon();
    }

    /**
     * 缓存用户的个数, 默认是0
     *
     * @return default count
     */
    public int getDefaultCount() {
        // Fixed at 0. Nothing here reads the list size.
        return 0;
    }

    /**
     * Gets recommended hot users.
     *
     * @return the recommended hot users
     */
    public List<FoundUser> getHotUsers() {
        return sharedPrefs.getList("hot_users", FoundUser.class);
    }

    /**
     * 保存缓存的数据
     *
     * @param users the users
     */
    public void saveHotUsers(List<FoundUser> users) {
        // The whole list lives under the single key "hot_users", so saving replaces it.
        sharedPrefs.putList("hot_users", users);
    }
}
