package co.evterix.other.search.bean.extra;

/**
 * A user search result's own details (SearchBean.extra for the kind "user").
 */
public class User {
    public int gender;
}
