/*
 * Holds a feed's data in public fields with getters and setters; the like and reply totals and the
 * visibility have setters so they can be changed in place on an existing object, getTitleThenMemo
 * picks the text to show, and isBlocked leaves the meaning of blackStatus to Feed.BlackStatus.
 */
package co.evterix.app.domain;

import android.text.TextUtils;

/**
 * A feed's own fields as the server sends them; Feed adds the user, images, likes and links.
 * visibleType: 1 everyone, 2 followers, 3 friends, 4 only me.
 */
public class FeedBase {

    public long fid;
    public int uid;
    public int type;
    /**
     * Text fields start as "" so a new instance's getters return empty text, not null, until
     * something assigns null.
     */
    public String title = "";
    public String memo = "";
    public int dateline;
    public long postRunId;
    public int likestotal;
    public int restotal;
    public int hasliked;
    public int visibleType;
    public int blackStatus;
    public String country = "";
    public String province = "";
    public String city = "";

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Falls back to memo when title is null or empty: title "" with memo "Easy 5k" gives "Easy
     * 5k".
     */
    public String getTitleThenMemo() {
        return TextUtils.isEmpty(title) ? memo : title;
    }

    public int getLikestotal() {
        return likestotal;
    }

    public void setLikestotal(int likestotal) {
        this.likestotal = likestotal;
    }

    public int getRestotal() {
        return restotal;
    }

    public void setRestotal(int restotal) {
        this.restotal = restotal;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public boolean isBlocked() {
        return Feed.BlackStatus.isBlocked(blackStatus);
    }
}
