package co.evterix.user.bean;

/**
 * A runner that registration suggests to follow.
 */
public class SuggestFollows {
    public int uid;
}
