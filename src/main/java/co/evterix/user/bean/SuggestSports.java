package co.evterix.user.bean;

/**
 * A sport that registration offers to pick; isSelect is whether the user picked it.
 */
public class SuggestSports {
    public String name;
    public String imgUrl;
    public Boolean isSelect = false;
}
