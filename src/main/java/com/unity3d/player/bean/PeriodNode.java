package com.unity3d.player.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A moment added to the replay at one waypoint: where it stands (the waypoint index, the x offset
 * on the progress bar and the distance shown there), its mark and what plays when the replay
 * reaches it (a text, pictures or a video).
 */
public class PeriodNode implements Serializable {
    private int wayPointIndex;
    private int offset;
    private String kmNode;
    private EmojiInfo emojiInfo;
    private List<String> imgs = new ArrayList<>();
    private String video;
    private String testimonials;

    public int getWayPointIndex() {
        return wayPointIndex;
    }

    public void setWayPointIndex(int wayPointIndex) {
        this.wayPointIndex = wayPointIndex;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getKmNode() {
        return kmNode;
    }

    public void setKmNode(String kmNode) {
        this.kmNode = kmNode;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getVideo() {
        return video;
    }

    public String getTestimonials() {
        return testimonials;
    }
}
