/*
 * Loads the albums as a MatrixCursor, built on an RxJava io thread and delivered on the main
 * thread. onCreate must come first, because loadAlbums reads the context it stores. The spec's
 * mimeTypeSet must be set before any query. queryMedia is static, so other code can reuse the same
 * filter to list one bucket.
 */
package com.ralrafen.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.ralrafen.MimeType;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the albums of the media store, off the main thread, for the mime types of the current
 * SelectionSpec: first the "all" album, then one a folder (bucket), newest first. The callbacks get
 * a cursor with the columns that Album.valueOf reads.
 */
public class AlbumCollection {

    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    static final String COLUMN_BUCKET_ID = "bucket_id";
    static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";

    /**
     * Held weakly so that this object does not keep the activity alive.
     */
    private WeakReference<Context> mContext;
    private AlbumCallbacks mCallbacks;
    private Subscription mSubscription;
    /**
     * Kept across activity recreation through the saved-state bundle.
     */
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Once this is cleared, a load that finishes after destroy is dropped by the null check in
        // the subscriber.
        mCallbacks = null;
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void loadAlbums() {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        // The background work gets the application context, so the activity is not held while the
        // query runs.
        Context appContext = context.getApplicationContext();
        mSubscription = Observable.fromCallable(() -> albums(appContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursor -> {
                    if (mCallbacks != null) {
                        mCallbacks.onAlbumLoad(cursor);
                    }
                }, Throwable::printStackTrace);
    }

    private static Cursor albums(Context context) {
        MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME,
                Album.COLUMN_URI, Album.COLUMN_COUNT});
        // Insertion order is kept. Rows arrive newest first, so buckets are listed in the order of
        // their newest item.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        // Try-with-resources closes the cursor. A null cursor skips the loop and yields only the
        // "all" row, with a count of 0 and a null cover.
        try (Cursor cursor = queryMedia(context, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The Item is built only so that the content Uri matches the collection for its
                // MIME type.
                String uri = Item.valueOf(cursor).getContentUri().toString();
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_ID));
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new Object[]{bucketId,
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_DISPLAY_NAME)), uri, 0};
                    buckets.put(bucketId, bucket);
                }
                // The count starts at 0 and rises once a row. For example, three rows in one
                // bucket give a count of 3, and the first (newest) row's Uri becomes the cover.
                bucket[3] = (Integer) bucket[3] + 1;
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
            }
        }
        // The "all" row is always first, even when no media matched.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        for (Object[] bucket : buckets.values()) {
            albums.addRow(bucket);
        }
        return albums;
    }

    /**
     * The media store's rows of the spec's mime types (only those with a size), in one bucket or
     * (bucketId null) all, newest first.
     */
    public static Cursor queryMedia(Context context, String bucketId) {
        List<String> args = new ArrayList<>();
        // For example, for {JPEG, PNG} this builds "_size>0 AND mime_type IN (?,?)" with the
        // arguments image/jpeg and image/png.
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND "
                + MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(")");
        if (bucketId != null) {
            // The bucket filter appends one more placeholder, and its argument is added last to
            // match.
            selection.append(" AND " + COLUMN_BUCKET_ID + "=?");
            args.add(bucketId);
        }
        // The files collection holds both pictures and videos, so a single query covers all the
        // MIME types.
        Uri uri = MediaStore.Files.getContentUri("external");
        return context.getContentResolver().query(uri,
                new String[]{MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                        MediaStore.Video.VideoColumns.DURATION},
                selection.toString(), args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
