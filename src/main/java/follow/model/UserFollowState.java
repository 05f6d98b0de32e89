/*
 * Records a user id with its follow status and a list position, and converts to a UserFollowStatus
 * that carries only uid and followStatus.
 */
package follow.model;

import co.evterix.app.bean.follow.UserFollowStatus;

public class UserFollowState {

    public int uid;
    public int followStatus;
    /**
     * Stays 0 until setPosition is called.
     */
    public int position;
    /**
     * Static, so one value is shared by all instances; every constructor call sets it to true, and
     * nothing here sets it to false.
     */
    public static boolean isFollowing;

    public UserFollowState(int uid, int followStatus) {
        this.uid = uid;
        this.followStatus = followStatus;
        this.isFollowing = true;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getPosition() {
        return position;
    }

    public int getUid() {
        return uid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UserFollowStatus toUserFollowStatus() {
        return new UserFollowStatus(uid, followStatus);
    }
}
