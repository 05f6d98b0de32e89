package co.evterix.app.domain;

/**
 * When a user was last looked up; search results put recently seen users first (UserWeightDao).
 */
public class UserWeight {
    public int id;
    public int uid;
    public long lasttime;
}
