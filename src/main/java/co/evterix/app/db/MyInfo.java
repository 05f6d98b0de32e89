/*
 * Holds the signed-in user for the whole process as a single MyInfo. getInstance loads it lazily
 * from the "my_info" preference. save(String) replaces it and writes it back. update merges new
 * JSON fields into it, and logout drops it for an empty instance. The last-login details sit under
 * their own keys, which logout leaves in place. getInstance, save(String) and logout all lock
 * MyInfo.class.
 */
package co.evterix.app.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util2.PreferenceStore;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.UserInfo;

/**
 * The signed-in user. Login hands its JSON to save(); it is kept in the settings, so the user
 * stays signed in across starts, and logout() clears it. uid 0 means no one is signed in (a
 * visitor).
 */
public class MyInfo extends UserInfo implements IMyInfo {
    private static final String KEY_MY_INFO = "my_info";
    private static final String KEY_LAST_LOGIN_KEY_ID = "last_login_key_id_v2";
    private static final String KEY_LAST_LOGIN_TYPE = "last_login_type";
    private static final String KEY_LAST_LOGIN_UID = "last_login_uid";
    private static final String KEY_LAST_LOGIN_KEY_UID = "last_login_key_uid";
    /**
     * One Gson both writes and reads the stored JSON, with MyInfo's own fields stored under their
     * Java names. Renaming such a field loses its stored value.
     */
    private static final Gson GSON = new Gson();

    /**
     * Read and replaced only under the MyInfo.class lock, which the synchronized static
     * getInstance also takes.
     */
    private static MyInfo instance;

    public String sid;
    public int height;
    public int weight;
    public String birthday;
    public int myCrewid;
    public String cell;
    public String mail;
    public String weibo_uid;
    public String weiboToken;
    public String qqopenid;
    public String qqToken;
    public String weixinopenid;
    public String weixinToken;
    public int maxContinuousWeeks;
    public int maxWeekBadgeId;

    public static synchronized MyInfo getInstance() {
        if (instance == null) {
            String json = prefs().getString(KEY_MY_INFO, null);
            // A missing or empty preference gives a fresh MyInfo instead of parsing.
            instance = TextUtils.isEmpty(json) ? new MyInfo() : GSON.fromJson(json, MyInfo.class);
        }
        return instance;
    }

    public static int getMyUid() {
        return getInstance().getUid();
    }

    public static boolean isVisitor() {
        // A negative uid also counts as a visitor.
        return getMyUid() <= 0;
    }

    /** The country code of the last phone login ("+86" for "86-13800000000"), else "". */
    public static String getLastLoginInfoPhoneCode() {
        String keyId = getInstance().getLastLoginInfoKeyIdV2();
        // Keeps the text before the first dash only: "1-2-3" gives "+1".
        return keyId != null && keyId.contains("-") ? "+" + keyId.substring(0, keyId.indexOf('-')) : "";
    }

    @Override
    public int getMaxContinuousWeeks() {
        return maxContinuousWeeks;
    }

    @Override
    public int getMaxWeekBadgeId() {
        return maxWeekBadgeId;
    }

    private static PreferenceStore prefs() {
        return PreferenceStore.getInstance();
    }

    /** Takes the user that login returned, in place of the one before. */
    @Override
    public void save(String mMyInfo) {
        synchronized (MyInfo.class) {
            // Swaps the single instance. References taken earlier from getInstance keep the old
            // user, so callers must fetch it again.
            instance = GSON.fromJson(mMyInfo, MyInfo.class);
            // Writes the new user back at once, so it survives a restart.
            instance.save();
        }
    }

    /** Sets the fields that the JSON holds and keeps the others. */
    @Override
    public void update(String mMyInfo) {
        // Merges the new JSON over the current user, one top-level key at a time. With
        // {"height":170,"weight":60} stored and {"weight":65} given, the result has weight 65 and
        // height 170. A nested object is replaced whole, not merged.
        JsonObject merged = GSON.toJsonTree(getInstance()).getAsJsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(mMyInfo).getAsJsonObject().entrySet()) {
            merged.add(e.getKey(), e.getValue());
        }
        // Goes through save(String), so the merged user becomes the new instance and is stored.
        save(merged.toString());
    }

    @Override
    public void save() {
        // Stores this object, whichever MyInfo it is, over whatever user was kept before.
        prefs().putString(KEY_MY_INFO, GSON.toJson(this));
    }

    public void logout() {
        synchronized (MyInfo.class) {
            // Only the user is removed; the four last-login keys and is_lack_user_info stay.
            prefs().remove(KEY_MY_INFO);
            instance = new MyInfo();
        }
    }

    @Override
    public void saveLoginInfoV2(String keyId, String loginType, String uid, String keyUid) {
        // Each call overwrites all four last-login values together.
        prefs().putString(KEY_LAST_LOGIN_KEY_ID, keyId);
        prefs().putString(KEY_LAST_LOGIN_TYPE, loginType);
        prefs().putString(KEY_LAST_LOGIN_UID, uid);
        prefs().putString(KEY_LAST_LOGIN_KEY_UID, keyUid);
    }

    /** Whether the account that just signed in still has to fill in its must-have info. */
    public static void putIsLackUserInfo(boolean lack) {
        prefs().putBoolean("is_lack_user_info", lack);
    }

    @Override
    public String getLastLoginInfoKeyIdV2() {
        // Returns "" when no login was stored, so callers get an empty string instead of null.
        return prefs().getString(KEY_LAST_LOGIN_KEY_ID, "");
    }

    @Override
    public String getLastLoginType() {
        return prefs().getString(KEY_LAST_LOGIN_TYPE, "");
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public void setSid(String sid) {
        // This setter and the others below change only memory. The change is stored only when
        // save() runs.
        this.sid = sid;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public boolean isPriradexVip() {
        // vipMemberState comes from UserInfo, and any positive state counts as VIP.
        return vipMemberState > 0;
    }

    public int getMyCrewid() {
        return myCrewid;
    }

    @Override
    public String getCell() {
        return cell;
    }

    @Override
    public void setCell(String cell) {
        this.cell = cell;
    }

    @Override
    public String getMail() {
        return mail;
    }

    @Override
    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public String getWeibo_uid() {
        return weibo_uid;
    }

    @Override
    public void setWeibo_uid(String weiboUid) {
        this.weibo_uid = weiboUid;
    }

    @Override
    public void setWeiboToken(String token) {
        this.weiboToken = token;
    }

    @Override
    public String getQqopenid() {
        return qqopenid;
    }

    @Override
    public void setQqopenid(String openid) {
        this.qqopenid = openid;
    }

    @Override
    public void setQqToken(String token) {
        this.qqToken = token;
    }

    @Override
    public String getWeixinopenid() {
        return weixinopenid;
    }

    @Override
    public void setWeixinopenid(String openid) {
        this.weixinopenid = openid;
    }

    @Override
    public void setWeixinToken(String token) {
        this.weixinToken = token;
    }
}
