/*
 * Mutable wrapper around one boolean follow flag, with a getter and setter.
 */
package app.state;

/**
 * 关注状态容器
 */
public class FollowHolder {

    private boolean follow;

    public FollowHolder(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
    
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
