package co.evterix.app.domain;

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

    public int getUid() {
        return uid;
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
}
