package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

import co.evterix.app.bean.User;

/** A shoe video of the store's video tab: a feed post (fid) with its video, cover pictures, poster and counts. */
public class ShoeVideo implements Serializable {
    private long fid;
    private String postTitle;
    private String memo;
    private String video;
    private List<ShoeCommentImgInfo> imgs;
    private User user;
    private int likesCount;
    private int commentCount;
    /** 1 when the user has liked it. */
    private int hasliked;

    public long getFid() {
        return fid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getMemo() {
        return memo;
    }

    public String getVideo() {
        return video;
    }

    public List<ShoeCommentImgInfo> getImgs() {
        return imgs;
    }

    public User getUser() {
        return user;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getHasliked() {
        return hasliked;
    }

    public void setHasliked(int hasliked) {
        this.hasliked = hasliked;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
}
