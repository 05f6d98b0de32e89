package co.evterix.app.bean.feed;

import java.util.List;

/**
 * One picture of a post on its way through the editor: the picked file (sourcePath), the saved
 * edit (editedPath), and what was put on it (tags, a run theme, stickers, a filter) at its crop
 * scale. The screens hand these on to each other as JSON.
 */
public class FeedEditImage {

    private String sourcePath;
    private String editedPath;
    private List<FeedTag> tags;
    private FeedTheme theme;
    private List<FeedSticker> stickers;
    private int filter;
    private int scaleType;
    /** A file on this device (not yet uploaded). */
    private boolean local;

    public FeedEditImage() {
    }

    public FeedEditImage(String sourcePath) {
        this.sourcePath = sourcePath;
        this.editedPath = sourcePath;
    }

    public FeedEditImage(String sourcePath, int scaleType, boolean local) {
        this(sourcePath, scaleType, local, null);
    }

    public FeedEditImage(String sourcePath, int scaleType, boolean local, FeedTheme theme) {
        this(sourcePath, sourcePath, null, theme, null, 0, scaleType, local);
    }

    public FeedEditImage(String sourcePath, String editedPath, List<FeedTag> tags, FeedTheme theme,
                         List<FeedSticker> stickers, int filter, int scaleType, boolean local) {
        this.sourcePath = sourcePath;
        this.editedPath = editedPath;
        this.tags = tags;
        this.theme = theme;
        this.stickers = stickers;
        this.filter = filter;
        this.scaleType = scaleType;
        this.local = local;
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

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
