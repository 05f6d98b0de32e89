package co.evterix.app.bean.follow;

/**
 * Whether the signed-in user follows the user uid, as the follow server answers it.
 */
public class UserFollowStatus {
    private int uid;
    private int followStatus;

    public UserFollowStatus() {
    }

    public UserFollowStatus(int uid, int followStatus) {
        this.uid = uid;
        this.followStatus = followStatus;
    }

    public int getUid() {
        return uid;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
