/*
 * Remembers which users are collected, as entries in the collection_user preference store keyed by
 * the uid's decimal text, with the uid as the value.
 */
package app.user.cache;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUserCache{

    public PreferenceStore sharedPrefs;

    public CollectionUserCache(PreferenceStore sharedPrefs){
        this.sharedPrefs= sharedPrefs;
    }

    public CollectionUserCache(){
        this(PreferenceStore.openCommon("collection_user"));
    }

    /**
     * 添加用户收藏缓存
     *
     * @param uid
     */
    public void addCollectionUser(int uid) {
        // For uid 42 this stores key "42" with value 42; adding it again overwrites the same
        // entry.
        sharedPrefs.putInt(uid + "", uid);
    }

    /**
     * 查询该用户是否被收藏
     *
     * @param uid
     * @return
     */
    public boolean isCollectionUser(int uid) {
        return sharedPrefs.contains(uid + "");
    }

    /**
     * 移除用户收藏缓存
     *
     * @param uid
     */
    public void removeCollectionUser(int uid) {
        sharedPrefs.remove(uid + "");
    }

    /**
     * 获取用户收藏数据
     * @return
     */
    public List<Integer> getCollectionUsers() {
        // Returns every value in the store, so the store must hold only the integers written by
        // addCollectionUser.
        Collection collect = sharedPrefs.getAll().values();
        List<Integer> list = new ArrayList<>(collect);

        return list;
    }
}
