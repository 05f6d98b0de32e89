/*
 * Drives the photo album screen against a fake media store and checks what it hands back. Each
 * test seeds MediaStoreProvider rows, builds PhotoAlbumActivity (with an optional max_count
 * extra), waits for the grid to fill, then clicks cells made through checkOf and reads the started
 * intents or the activity's result. Picture picks come back as an image_paths array. A video pick
 * goes through the preview screen and comes back as video_path, and two picks open the image
 * pager.
 */
package co.evterix.app.activity.tools.media;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.base.module.media.select.MediaSelectManager;
import co.evterix.app.base.R;
import co.evterix.feed.activity.trim.PreViewActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    @Test
    public void picksPicturesOfTheMediaStoreUpToItsLimitAndHandsBackTheirPaths() throws Exception {
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The date_added values set the order: medal.png at 200 is newer than run.jpg at 100.
        store.add(1, "/sdcard/DCIM/Camera/run.jpg", "Camera", "image/jpeg", 100);
        store.add(2, "/sdcard/Pictures/medal.png", "Pictures", "image/png", 200);
        store.add(3, "/sdcard/DCIM/Camera/moving.gif", "Camera", "image/gif", 300);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class)
                .putExtra("max_count", 1);
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid is filled off the main thread, so the test polls until the adapter has rows
        // before counting them.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);

        // GIFs are left out unless enabled; the newest picture comes first.
        assertEquals(2, grid.getAdapter().getItemCount());
        Button next = activity.findViewById(R.id.btn_next);
        Button catalog = activity.findViewById(R.id.btn_catalog);
        assertEquals("所有照片", catalog.getText().toString());
        assertTrue(!next.isEnabled());

        // Position 0 is medal.png, the newer picture, which is why the path handed back at the end
        // is medal.png.
        checkOf(grid, 0).performClick();
        // The next button's label carries the number of picks in parentheses, and the button
        // becomes enabled from the first pick.
        assertEquals("下一步(1)", next.getText().toString());
        assertTrue(next.isEnabled());

        // A second pick is over the limit of one: refused with a toast.
        checkOf(grid, 1).performClick();
        assertEquals("最多只能选择 1 项", ShadowToast.getTextOfLatestToast());
        // The label still counts one pick after the refused click, so the refused item was not
        // added.
        assertEquals("下一步(1)", next.getText().toString());

        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"/sdcard/Pictures/medal.png"},
                shadowOf(activity).getResultIntent().getStringArrayExtra("image_paths"));
    }

    @Test
    public void aVideoPickEndsWithThePathThePreviewConfirmed() throws Exception {
        // createTempFile gives a path that exists on disk, unlike the fixed paths of the picture
        // tests.
        File video = File.createTempFile("run", ".mp4");
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The video/mp4 MIME type makes add store media_type 3, the value the provider's /video/
        // branch filters on.
        store.add(1, video.getPath(), "Camera", "video/mp4", 100);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);

        ((FrameLayout) checkOf(grid, 0).getParent()).getChildAt(0).performClick();
        Intent toPreview = shadowOf(album).getNextStartedActivity();
        PreViewActivity preview = Robolectric.buildActivity(PreViewActivity.class, toPreview).setup().get();
        preview.findViewById(co.evterix.feed.R.id.textview_bottom_right).performClick();
        // Robolectric does not pass a result between activities built separately, so the preview's
        // result code and intent are fed back to the album by hand, as the answer to the intent
        // that started the preview.
        shadowOf(album).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(video.getPath(), shadowOf(album).getResultIntent().getStringExtra("video_path"));
    }

    /** With two pictures picked, the preview pages through both. */
    @Test
    public void thePreviewOfTwoPicksPagesThroughBoth() throws Exception {
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        store.add(1, "/sdcard/DCIM/Camera/run.jpg", "Camera", "image/jpeg", 100);
        store.add(2, "/sdcard/Pictures/medal.png", "Pictures", "image/png", 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class)
                .putExtra("max_count", 2);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        try {
            checkOf(grid, 0).performClick();
            checkOf(grid, 1).performClick();
            album.findViewById(R.id.tv_preview).performClick();
            Intent toPager = shadowOf(album).getNextStartedActivity();
            assertTrue("the preview opens the pager", toPager != null);
            ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, toPager).setup().get();
            // "1/2" means the pager opens on the first of the two picks.
            assertEquals("1/2", pager.getTitle().toString());
        } finally {
            // This runs in finally, so MediaSelectManager is cleared even when an assertion above
            // fails.
            MediaSelectManager.clear();
        }
    }

    /** The check of the grid's cell at position, as the grid makes and binds it. */
    private static View checkOf(RecyclerView grid, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder be called with a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        // A fresh holder is created and bound for the position rather than taken from the laid-out
        // grid, so the cell exists even when the grid has not laid out that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // The cell's root is a FrameLayout whose child 1 is the check; child 0 is what the video
        // test clicks to open the preview.
        return ((FrameLayout) holder.itemView).getChildAt(1);
    }

    /**
     * The media store, as an in-memory SQLite table that answers the content://media queries:
     * images, videos, files, or one row by its id.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set up in onCreate and held only in memory, so each provider that a test sets up starts
         * with an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that is gone once closed.
            db = SQLiteDatabase.create(null);
            // The column names are the ones MediaStore uses, so projections and sort orders
            // written against MediaStore run unchanged on this table.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER,"
                    + " duration INTEGER, date_added INTEGER, datetaken INTEGER, media_type INTEGER)");
            return true;
        }

        public void add(long id, String path, String folder, String mimeType, long dateAdded) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("_data", path);
            // Bucket ids come from the folder name's hashCode, so rows added with the same folder
            // share a bucket; both Camera rows get the same id.
            values.put("bucket_id", String.valueOf(folder.hashCode()));
            values.put("bucket_display_name", folder);
            values.put("mime_type", mimeType);
            values.put("_size", 1024);
            values.put("width", 640);
            values.put("height", 480);
            values.put("duration", 0);
            values.put("date_added", dateAdded);
            // Any MIME type starting with "video" gets media_type 3 and everything else gets 1,
            // matching the filters in query.
            values.put("media_type", mimeType.startsWith("video") ? 3 : 1);
            db.insert("files", null, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A null selection becomes "1", an always-true SQLite condition, so each clause below
            // can be appended with AND.
            String where = selection == null ? "1" : "(" + selection + ")";
            List<String> values = new ArrayList<>();
            if (args != null) {
                values.addAll(Arrays.asList(args));
            }
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                where += " AND _id=?";
                values.add(last);
            }
            // The path decides the media type; a URI with neither segment returns rows of both
            // types.
            if (uri.getPath().contains("/images/")) {
                where += " AND media_type=1";
            } else if (uri.getPath().contains("/video/")) {
                where += " AND media_type=3";
            }
            return db.query("files", projection, where, values.toArray(new String[0]), null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
