/*
 * Caches the user's real-name verification status as an int under real_name_status in the
 * real_name preference store.
 */
package app.user.cache;

import app.util2.PreferenceStore;

/**
 * 实名认证的缓存
 */
public class RealNameCache {

    public static final int STATUS_VERIFIED = 1;
    public static final int STATUS_UNVERIFIED = 0;

    public PreferenceStore sharedPrefs;

    public RealNameCache(PreferenceStore sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    public RealNameCache() {
        this(PreferenceStore.open("real_name"));
    }

    /**
     * 清空实名状态信息
     */
    public void clearRealNameStatus() {
        sharedPrefs.remove("real_name_status");
    }

    /**
     * 是否实名
     *
     * @return real name verified
     */
    public boolean isRealNameVerified() {
        // True only when the stored value is 1. A missing entry defaults to 0, and any other
        // value, such as 2, also reads as unverified.
        return sharedPrefs.getInt("real_name_status", STATUS_UNVERIFIED) == STATUS_VERIFIED;
    }

    /**
     * 保存实名状态
     *
     * @param status 实名状态
     */
    public void saveRealNameStatus(int status) {
        String parameter = "status:" + status;
        sharedPrefs.putInt("real_name_status", status);
    }
}
