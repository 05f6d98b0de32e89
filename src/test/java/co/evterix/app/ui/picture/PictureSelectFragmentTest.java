/*
 * Runs the photo picker fragment against a content provider registered under the media authority,
 * fed two JPEG files written to the cache. The fragment is added to a bare host activity, which
 * receives the startActivityForResult the fragment makes. The test waits for the grid to list both
 * pictures, checks which one is previewed, taps next, then decodes the file the editor intent
 * points to and checks it came out square.
 */
package co.evterix.app.ui.picture;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.activity.tools.media.PhotoAlbumActivityTest.MediaStoreProvider;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.widget.picture.PictureEditPhotoView;
import co.evterix.feed.bean.PictureScale;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectFragmentTest {

    /**
     * The photo picker lists the media store's pictures and previews the newest; "next" with none
     * ticked takes the previewed one, cut square, to the picture editor.
     */
    @Test
    public void nextTakesThePreviewedPictureCutSquareToTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is registered under "media", the media store's own authority, so the
        // picker's queries reach it.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        store.add(1, photo(app, "old.jpg", 60, 40), "Camera", "image/jpeg", 100);
        String newest = photo(app, "new.jpg", 40, 60);
        // The later assertion expects the row added with 200 as its last value to be previewed as
        // the newest; it is portrait, 40 by 60, against the older 60 by 40.
        store.add(2, newest, "Camera", "image/jpeg", 200);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // PictureScale.NONE is passed, yet the handed-on image carries ONEONE, so the square cut
        // comes from the picker's handling of next with nothing ticked.
        PictureSelectFragment picker = PictureSelectFragment.newInstance(9, PictureScale.NONE, false, null, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        waitFor(() -> picker.recycler_view.getAdapter().getItemCount() == 2);
        PictureEditPhotoView preview = (PictureEditPhotoView) picker.fl_photo_container.getChildAt(1);
        assertEquals(newest, preview.getImgPath());

        picker.tv_pic_next.performClick();
        // peek does not take the intent off the queue, so the get call below still finds it.
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PictureEditActivity.class.getName(), editor.getComponent().getClassName());
        List<FeedEditImage> images = JSON.parseArray(editor.getStringExtra("imageJson"), FeedEditImage.class);
        assertEquals(1, images.size());
        assertEquals(PictureScale.ONEONE, images.get(0).getScaleType());
        Bitmap cut = BitmapFactory.decodeFile(images.get(0).getSourcePath());
        assertTrue(cut.getWidth() > 0);
        // A 40 by 60 source must come back with equal sides whatever its final size; the width
        // check makes sure the decoded picture is not empty.
        assertEquals(cut.getWidth(), cut.getHeight());
    }

    /**
     * Writes a blue bitmap of the given size as JPEG at quality 90 into the cache and returns its
     * path for the provider row.
     */
    private static String photo(Application app, String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
