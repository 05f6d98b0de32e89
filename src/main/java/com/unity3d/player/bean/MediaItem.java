package com.unity3d.player.bean;

/**
 * A piece of music for the replay: its id (negative for the entry of no music), the audio file's
 * path, its cover and its name.
 */
public class MediaItem {
    private int mediaId;
    private String path;
    private String coverUrl;
    private String desc;

    public MediaItem(int mediaId, String path, String coverUrl, String desc) {
        this.mediaId = mediaId;
        this.path = path;
        this.coverUrl = coverUrl;
        this.desc = desc;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getPath() {
        return path;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }
}
