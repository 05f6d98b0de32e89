package co.evterix.app.domain;

import co.evterix.app.bean.UserExtraV2;

import com.google.gson.Gson;

/**
 * The rest of a user's profile (home region, totals, header image), one row a user
 * (UserExtraDao).
 */
public class UserExtra {
    public int id;
    public int uid;
    public String province;
    public String city;
    public int allmeter;
    public int allsecond;
    public String headerurl;

    public UserExtra() {
    }

    public UserExtra(int uid) {
        this.uid = uid;
    }

    /** The stored extra of a user (an empty one when none is kept), as UserExtraDao reads it. */
    public static UserExtra get(int uid) {
        return new app.user.dao.UserExtraDao().getExtra(uid);
    }

    public int getUid() {
        return uid;
    }

    public int getAllmeter() {
        return allmeter;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setHeaderurl(String headerurl) {
        this.headerurl = headerurl;
    }

    /** The same totals as the user provider hands them on: the fields of both names are copied. */
    public UserExtraV2 toExtraV2() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), UserExtraV2.class);
    }
}
