/*
 * Pairs a page number with a follow status such as FOLLOW_NONE or FOLLOW_FOLLOWED.
 */
package co.evterix.user.follow;

import follow.model.UserFollowState;

public class FollowPage {
    public static final int FOLLOW_UNKNOWN = -1;
    public static final int FOLLOW_NONE = 0;
    public static final int FOLLOW_FOLLOWED = 1;

    public int page;
    public int followStatus;

    public FollowPage(int page, int followStatus) {
        this.page = page;
        this.followStatus = followStatus;
        // Every construction sets the shared static UserFollowState.isFollowing to true, whatever
        // followStatus holds.
        UserFollowState.isFollowing = true;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getPage() {
        return page;
    }
}
