package co.evterix.app.bean.feed;

import java.util.List;

/**
 * One picture of a feed being posted: the picked file, the file with its edits drawn in, and the
 * edits themselves (tags, run theme, stickers, filter), kept so the editor can open it again.
 * Stored as JSON in drafts and in the editor's state.
 */
public class FeedEditImage {
    /**
     * The themes' names by theme type, for the publish statistics.
     */
    public static final String[] DATA = {"无主题", "主题1", "主题2", "带地址", "封面", "跑团", "主题6", "主题7",
            "主题8", "主题9", "VIP主题1", "VIP主题2", "VIP主题3", "VIP主题4", "VIP主题5", "主题15", "主题16"};

    private String sourcePath;
    private String editedPath;
    private List<FeedTag> tags;
    private FeedTheme theme;
    private List<FeedSticker> stickers;
    private int filter;
    private int scaleType;
    private boolean watermark;

    public FeedEditImage() {
    }

    /**
     * A picture posted as it is: the edited file is the picked one.
     */
    public FeedEditImage(String path) {
        this.sourcePath = path;
        this.editedPath = path;
    }

    public FeedEditImage(String path, int scaleType, boolean watermark) {
        this(path);
        this.scaleType = scaleType;
        this.watermark = watermark;
    }

    public FeedEditImage(String path, int scaleType, boolean watermark, FeedTheme theme) {
        this(path, scaleType, watermark);
        this.theme = theme;
    }

    public FeedEditImage(String sourcePath, String editedPath, List<FeedTag> tags, FeedTheme theme,
                         List<FeedSticker> stickers, int filter, int scaleType, boolean watermark) {
        this.sourcePath = sourcePath;
        this.editedPath = editedPath;
        this.tags = tags;
        this.theme = theme;
        this.stickers = stickers;
        this.filter = filter;
        this.scaleType = scaleType;
        this.watermark = watermark;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getEditedPath() {
        return editedPath;
    }

    public void setEditedPath(String editedPath) {
        this.editedPath = editedPath;
    }

    public List<FeedTag> getTags() {
        return tags;
    }

    public void setTags(List<FeedTag> tags) {
        this.tags = tags;
    }

    public FeedTheme getTheme() {
        return theme;
    }

    public void setTheme(FeedTheme theme) {
        this.theme = theme;
    }

    public List<FeedSticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<FeedSticker> stickers) {
        this.stickers = stickers;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isWatermark() {
        return watermark;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }
}
