/*
 * Hosts the adapter in a three-column grid inside a set-up activity, gives it one picture and lays
 * the list out at 1080 by 1920, so that the first row's view holder exists. The checks read the
 * size and scale type that the adapter sets on the picture view from the picture's stored width
 * and height. A tap is followed by idling the main looper before the latest dialog is looked up.
 */
package co.evterix.feed.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.util2.ScreenUtils;
import co.evterix.app.bean.ImgText;
import co.evterix.feed.R;

/** The pictures of a feed or shoe comment: one picture sized from its ratio; a tap opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImageFeedAdapterTest {

    /**
     * A RecyclerView binds no rows until it is measured and laid out, and
     * findViewHolderForAdapterPosition returns null before that, so this helper runs one explicit
     * layout pass.
     */
    private RecyclerView list(ImageFeedAdapter adapter) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 3));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private ImgText picture(String url, int width, int height) {
        ImgText img = new ImgText();
        img.setImgurl(url);
        img.setImgwidth(width);
        img.setImgheight(height);
        return img;
    }

    @Test
    public void aWidePictureIsCroppedAt16To9AndATapOpensTheViewer() {
        ImageFeedAdapter adapter = new ImageFeedAdapter();
        RecyclerView list = list(adapter);
        // One picture of 3200 by 900, a ratio of about 3.56, which is wider than 16:9.
        adapter.setFeedData("12", ImageFeedAdapter.TYPE_FEED,
                Collections.singletonList(picture("/sdcard/wide.jpg", 3200, 900)), null);
        // The data arrived after the helper's layout pass, so a second pass is needed to bind the
        // new row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        ImageView img = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        // The height is fixed at 192 dp and the width follows at 16:9. At a density where 192 dp
        // is 192 px, the width is (int) (192 * 16 / 9) = (int) 341.33 = 341.
        int height = ScreenUtils.dpToPx(192f);
        assertEquals(height, img.getLayoutParams().height);
        assertEquals((int) (height * 16.0 / 9.0), img.getLayoutParams().width);
        // A picture wider than 16:9 is cropped to fill that box, not shrunk to fit inside it.
        assertEquals(ImageView.ScaleType.CENTER_CROP, img.getScaleType());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click queued on the main thread, so the viewer dialog has been shown
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertNotNull(viewer);
        assertTrue(viewer.isShowing());
    }

    @Test
    public void aTallPictureKeepsTheLeastWidth() {
        ImageFeedAdapter adapter = new ImageFeedAdapter();
        RecyclerView list = list(adapter);
        // A picture of 900 by 1600, taller than it is wide.
        adapter.setFeedData("12", ImageFeedAdapter.TYPE_FEED,
                Collections.singletonList(picture("/sdcard/tall.jpg", 900, 1600)), null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ImageView img = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        // The width is the same 192 dp that the wide picture used as its height, and FIT_START
        // draws the picture from the top-left without cropping it.
        assertEquals(ScreenUtils.dpToPx(192f), img.getLayoutParams().width);
        assertEquals(ImageView.ScaleType.FIT_START, img.getScaleType());
    }
}
