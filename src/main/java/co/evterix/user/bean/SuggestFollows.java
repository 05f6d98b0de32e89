package co.evterix.user.bean;

/**
 * A runner that registration suggests to follow.
 */
public class SuggestFollows {
    public int uid;
    public String nick;
    /** Picked to follow; every suggestion starts picked, and "not now" clears them all. */
    public Boolean isSelect = true;
}
