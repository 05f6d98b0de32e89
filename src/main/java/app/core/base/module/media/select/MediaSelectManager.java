package app.core.base.module.media.select;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.utils.media.MediaHelper;
import co.evterix.app.utils.media.MediaItem;

/**
 * The pictures picked in the album screens, by path and in the order picked, shared by the album,
 * its pager and the photo editor.
 */
public class MediaSelectManager {

    private static MediaSelectManager instance = new MediaSelectManager();

    private final List<String> selectedPaths = new ArrayList<>();
    private MediaHelper mediaHelper;

    public static MediaSelectManager getInstance() {
        return instance;
    }

    /** Forgets the selection and the helper, so the next album opens with nothing picked. */
    public static void clear() {
        instance = new MediaSelectManager();
    }

    /**
     * A picker screen pauses (another screen may change the selection meanwhile): the selection
     * is kept as it is, for the screen to read again when it comes back.
     */
    public static void pause() {
    }

    public void attach(MediaHelper mediaHelper) {
        this.mediaHelper = mediaHelper;
    }

    public MediaHelper getMediaHelper() {
        return mediaHelper;
    }

    /** After the helper has read the media store: drops picked paths that are no longer there. */
    public void loadMedias() {
        if (mediaHelper == null) {
            return;
        }
        List<String> kept = new ArrayList<>();
        for (String path : selectedPaths) {
            if (mediaHelper.getItemByPath(path) != null) {
                kept.add(path);
            }
        }
        selectedPaths.clear();
        selectedPaths.addAll(kept);
    }

    public List<String> getSelectedPaths() {
        return new ArrayList<>(selectedPaths);
    }

    public List<MediaItem> getSelectedItems() {
        List<MediaItem> items = new ArrayList<>();
        for (String path : selectedPaths) {
            MediaItem item = mediaHelper == null ? null : mediaHelper.getItemByPath(path);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** Makes paths the selection. */
    public void saveSelected(List<String> paths) {
        selectedPaths.clear();
        selectedPaths.addAll(paths);
    }

    public boolean isSelected(String path) {
        return selectedPaths.contains(path);
    }

    public void select(String path) {
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    public void unselect(String path) {
        selectedPaths.remove(path);
    }
}
