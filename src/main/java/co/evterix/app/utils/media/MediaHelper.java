/*
 * Builds ordered catalogs of media-store pictures, and optionally videos, for a picker.
 * updateItems queries the images, and the videos and their dates when asked, merges them newest
 * first and stores the result in catalogMap: an all-items list first, then one list for each
 * folder. The getters read that map, looking up by key or going through its first entry, which is
 * the all-items list. Until updateItems has run, or when it finds nothing, the map is empty and
 * the getters return empty results or null.
 */
package co.evterix.app.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.AppContext;
import co.evterix.app.base.R;

/**
 * The pictures (and videos) of the media store, newest first, by catalog: first the catalog of
 * all of them, then one a folder.
 */
public class MediaHelper {

    /**
     * Insertion order matters here: the all-items list is put first so that all() can take the
     * first value, and the folders follow in the order their first item was read.
     */
    private final Map<String, List<MediaItem>> catalogMap = new LinkedHashMap<>();

    /** Reads the media store again; withVideo adds the videos, withGif keeps GIF pictures. */
    public void updateItems(boolean withVideo, boolean withGif) {
        Context context = AppContext.getContext();
        List<MediaItem> all = new ArrayList<>();
        Map<String, List<MediaItem>> folders = new LinkedHashMap<>();
        // Skips zero-byte rows; without GIFs the MIME type must also differ from the value bound
        // through args.
        String selection = MediaStore.MediaColumns.SIZE + ">0"
                + (withGif ? "" : " AND " + MediaStore.MediaColumns.MIME_TYPE + "!=?");
        String[] args = withGif ? null : new String[]{"image/gif"};
        // Image rows already come back newest first from the DATE_ADDED DESC order of the query,
        // which is enough when there are no videos.
        read(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, args, false, all, folders);
        if (withVideo) {
            read(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.SIZE + ">0",
                    null, true, all, folders);
            // The image and video queries are each sorted on their own and do not interleave, so
            // with videos both lists are sorted again using a path-to-date map built from both
            // stores.
            Map<String, Long> dates = new HashMap<>();
            putDates(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, args, dates);
            putDates(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.SIZE + ">0",
                    null, dates);
            Comparator<MediaItem> newestFirst = newestFirst(dates);
            Collections.sort(all, newestFirst);
            for (List<MediaItem> items : folders.values()) {
                Collections.sort(items, newestFirst);
            }
        }
        // The new lists are complete before the map is touched, and the clear and refill happen
        // under the map's lock; when nothing was found the map is left empty, with no all-items
        // key.
        synchronized (catalogMap) {
            catalogMap.clear();
            if (!all.isEmpty()) {
                catalogMap.put(context.getString(R.string.media_catalog_all), all);
                catalogMap.putAll(folders);
            }
        }
    }

    /**
     * Appends one item per row both to all and to its folder's list, the same instance in both, so
     * a change to an item shows in every catalog that holds it.
     */
    private static void read(Context context, Uri uri, String selection, String[] args, boolean video,
                             List<MediaItem> all, Map<String, List<MediaItem>> folders) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns._ID,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        // The loop's null check covers a query that returns no cursor; try-with-resources closes
        // any cursor that was opened.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Column indexes follow the projection: 4 is _ID, 5 DURATION, 6 SIZE and 7
                // DATE_ADDED, which the image projection lacks. Width and height, from columns 2
                // and 3, are set afterwards for both kinds.
                MediaItem item = video
                        ? new VideoItem(cursor.getInt(4), path, cursor.getInt(5), cursor.getLong(6), cursor.getLong(7))
                        : new PicItem(path, 0, 0);
                item.width = cursor.getInt(2);
                item.height = cursor.getInt(3);
                all.add(item);
                String folder = cursor.getString(1);
                // Rows with no bucket name appear only in the all-items catalog.
                if (folder != null) {
                    List<MediaItem> items = folders.get(folder);
                    if (items == null) {
                        items = new ArrayList<>();
                        folders.put(folder, items);
                    }
                    items.add(item);
                }
            }
        }
    }

    private static void putDates(Context context, Uri uri, String selection, String[] args,
                                 Map<String, Long> dates) {
        // Maps each path to its DATE_ADDED using the same selection as read, so it covers the same
        // rows; a path that appears twice keeps the value read last.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED}, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                dates.put(cursor.getString(0), cursor.getLong(1));
            }
        }
    }

    private static Comparator<MediaItem> newestFirst(final Map<String, Long> dates) {
        return new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem a, MediaItem b) {
                Long da = dates.get(a.getPath());
                Long db = dates.get(b.getPath());
                // The arguments are swapped so that the later date sorts first: a video at 300 and
                // a picture at 200 give compare(picture, video) = Long.compare(300, 200) > 0, so
                // the video comes first. Paths with no date count as 0 and go last, and the stable
                // sort keeps read order for ties.
                return Long.compare(db == null ? 0L : db, da == null ? 0L : da);
            }
        };
    }

    /**
     * Hands out the live map itself, so callers see later updates and share its lists.
     */
    public Map<String, List<MediaItem>> getCatalogMap() {
        return catalogMap;
    }

    /** The items of a catalog, or an empty list for one that doesn't exist. */
    public List<MediaItem> getMediasByCatalog(String catalog) {
        // A null catalog or an unknown key gives an immutable empty list.
        List<MediaItem> items = catalog == null ? null : catalogMap.get(catalog);
        return items == null ? Collections.emptyList() : items;
    }

    /** The item with that path, or null. */
    public MediaItem getItemByPath(String path) {
        for (MediaItem item : all()) {
            // A linear scan of the all-items catalog; a null path matches nothing.
            if (item.getPath() != null && item.getPath().equals(path)) {
                return item;
            }
        }
        return null;
    }

    /** Puts a new picture (an edited copy, say) first in the catalog of all. */
    public void addPhoto(String path) {
        // The guard keeps add away from the immutable empty list that all() returns for an empty
        // map; the new item goes only into the all-items list, not into a folder.
        if (!catalogMap.isEmpty()) {
            all().add(0, PicItem.valueOf(path));
        }
    }

    private List<MediaItem> all() {
        // The first value of the LinkedHashMap is the all-items list, because updateItems puts it
        // first.
        return catalogMap.isEmpty() ? Collections.emptyList() : catalogMap.values().iterator().next();
    }
}
