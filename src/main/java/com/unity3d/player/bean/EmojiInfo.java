package com.unity3d.player.bean;

import java.io.Serializable;

/**
 * The mark of a moment on the replay's route as Unity draws it: the waypoint index it stands at,
 * its emoji picture and its title.
 */
public class EmojiInfo implements Serializable {
    private int index;
    private String emojiURL;
    private String title;

    public int getIndex() {
        return index;
    }

    public String getEmojiURL() {
        return emojiURL;
    }

    public String getTitle() {
        return title;
    }
}
