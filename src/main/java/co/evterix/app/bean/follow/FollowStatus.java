package co.evterix.app.bean.follow;

import co.evterix.user.follow.FollowPage;

/**
 * The follow statuses that the follow server gives: -1 unknown, 0 none, 1 followed.
 */
public class FollowStatus {
    /** The smallest status that the server gives; anything below is "not loaded yet". */
    public static int min() {
        return FollowPage.FOLLOW_UNKNOWN;
    }
}
