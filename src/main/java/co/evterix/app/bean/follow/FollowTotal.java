package co.evterix.app.bean.follow;

/**
 * How many users a user follows and how many follow them.
 */
public class FollowTotal {
    private int followTotal;
    private int fansTotal;

    public int getFollowTotal() { return followTotal; }
    public int getFansTotal() { return fansTotal; }
    public void setFansTotal(int fansTotal) { this.fansTotal = fansTotal; }
}
