package app.user.dao;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.util.JsonUtils;
import app.util2.PreferenceStore;
import co.evterix.app.bean.user.UserDetail;

import com.google.gson.Gson;

/**
 * The runners of the user's level, as last loaded: all of them, and those of each level.
 */
public class SameLevelUserDAO {
    private final PreferenceStore store = PreferenceStore.open("same_level_users");

    public void cacheUsers(List<UserDetail> users) {
        store.putString("users", new Gson().toJson(users));
    }

    public void cacheUsersForLevel(List<UserDetail> users, int level) {
        store.putString("level_" + level, new Gson().toJson(users));
    }

    public boolean isCached(int level) {
        return store.contains("level_" + level);
    }

    /** The users kept for the level; none when the level was never loaded. */
    public List<UserDetail> getCachedUsers(int level) {
        String json = store.getString("level_" + level, null);
        return json == null ? new ArrayList<>() : JsonUtils.parseList(json, UserDetail.class);
    }
}
