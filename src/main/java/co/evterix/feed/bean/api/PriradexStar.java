package co.evterix.feed.bean.api;

/**
 * A recommended runner as the feed lists show one: the API bean's fields (copied over by JSON)
 * and the follow status that the lists fill in and change.
 */
public class PriradexStar extends PriradexStarApiBean {
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
