package co.evterix.user.bean;

/**
 * A sport that registration offers to pick; isSelect is whether the user picked it.
 */
public class SuggestSports {
    /** What the next step (select_follow) asks runners for, as its sportIds. */
    public int id;
    public String name;
    public String imgUrl;
    public Boolean isSelect = false;
}
