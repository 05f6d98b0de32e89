package co.evterix.app.bean.follow;

/**
 * The follow statuses that the follow server gives: -1 unknown, 0 none, 1 followed
 * (FollowPage.FOLLOW_UNKNOWN ... FOLLOW_FOLLOWED).
 */
public class FollowStatus {
    /** The smallest status that the server gives; anything below is "not loaded yet". */
    public static int min() {
        return -1;
    }
}
