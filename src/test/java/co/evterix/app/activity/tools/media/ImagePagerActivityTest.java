/*
 * Drives the photo album and its image pager together. The album lists pictures from a test
 * media-store provider and opens the pager either on a tapped picture or as a preview of the
 * picks. It takes the pager's result back through receiveResult. The album's Next label follows
 * picks changed in the pager. MediaSelectManager keeps the pick in static state that outlives each
 * test, so the After method clears it. The link's max_count of 1 caps the pick at one picture.
 */
package co.evterix.app.activity.tools.media;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.module.media.select.MediaSelectManager;
import co.evterix.app.base.R;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
    /**
     * JUnit builds a new instance for each test, so this field is read afresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearSelection() {
        MediaSelectManager.clear();
    }

    /** The album of the app's link, with two pictures in the media store (the newer first). */
    private PhotoAlbumActivity openAlbum() throws Exception {
        // The provider is registered under the media authority; each add gives an id, a path, a
        // folder name, a MIME type and then one further number.
        PhotoAlbumActivityTest.MediaStoreProvider store = Robolectric.setupContentProvider(
                PhotoAlbumActivityTest.MediaStoreProvider.class, "media");
        store.add(1, "/sdcard/DCIM/Camera/run.jpg", "Camera", "image/jpeg", 100);
        store.add(2, "/sdcard/Pictures/medal.png", "Pictures", "image/png", 200);
        GRouter.getInstance().startActivity(app, "priradex://photo_album?max_count=1");
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // The grid may fill after setup, so the test waits until it holds both pictures.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        return album;
    }

    /** The grid's cell at position, as the laid-out grid shows it: its picture, then its check. */
    private static FrameLayout cellOf(PhotoAlbumActivity album, int position) {
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, so the grid is
        // given a 1080 by 1920 frame first; without it findViewHolderForAdapterPosition returns
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return (FrameLayout) grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPictureTappedInTheAlbumIsPickedInThePagerWhichEndsThePick() throws Exception {
        PhotoAlbumActivity album = openAlbum();
        // Position 1 is run.jpg, and the first child of its cell is the picture, whose tap opens
        // the pager.
        cellOf(album, 1).getChildAt(0).performClick();
        Intent toPager = shadowOf(album).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, toPager).setup().get();

        // The pager opens on the tapped picture, the second of its catalog.
        assertEquals("2/2", pager.getTitle().toString());
        // Next stays disabled while nothing is picked.
        assertFalse(pager.btn_next.isEnabled());
        pager.check.performClick();
        assertEquals("✓ 1", pager.check.getText().toString());
        assertEquals("下一步(1)", pager.btn_next.getText().toString());

        // A second picture is over the album's limit of one.
        pager.viewPager.setCurrentItem(0, false);
        // With max_count 1 and run.jpg already picked, the check on the first picture stays
        // unticked.
        pager.check.performClick();
        assertEquals("○", pager.check.getText().toString());

        pager.btn_next.performClick();
        assertTrue(pager.isFinishing());
        // The pager's result code and intent are fed back to the album as its activity result,
        // which the album answers by finishing with the picked paths.
        shadowOf(album).receiveResult(toPager, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // Only the one pick is returned, under image_paths.
        assertArrayEquals(new String[]{"/sdcard/DCIM/Camera/run.jpg"},
                shadowOf(album).getResultIntent().getStringArrayExtra("image_paths"));
    }

    @Test
    public void aPickDroppedInThePreviewIsDroppedInTheAlbumOnBack() throws Exception {
        PhotoAlbumActivity album = openAlbum();
        // Child 1 of the first cell is its check, which picks medal.png without opening the pager,
        // and the album's Next count shows it.
        cellOf(album, 0).getChildAt(1).performClick();
        Button next = album.findViewById(R.id.btn_next);
        assertEquals("下一步(1)", next.getText().toString());

        album.findViewById(R.id.tv_preview).performClick();
        Intent toPager = shadowOf(album).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, toPager).setup().get();
        // The preview pages through the picked pictures alone.
        assertEquals("1/1", pager.getTitle().toString());
        // The check on the only page unpicks that picture before leaving by back.
        pager.check.performClick();
        pager.onBackPressed();

        // Once the result is back the album stays open, and its Next loses the count and turns
        // disabled, since nothing is picked any more.
        shadowOf(album).receiveResult(toPager, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertFalse(album.isFinishing());
        assertEquals("下一步", next.getText().toString());
        assertFalse(next.isEnabled());
    }
}
