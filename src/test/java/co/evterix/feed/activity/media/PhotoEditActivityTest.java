/*
 * Writes a small green JPEG into the app cache and opens PhotoEditActivity on it through the
 * photo_edit route. Before opening, the activity manager's shadow is set to report an OpenGL ES 2
 * device. The test then checks the screen's first state, which cell's mask marks the chosen
 * filter, and which GPUImage filter the picture view holds after each tap. cellOf builds and binds
 * a new holder each time it is called, so each check sees what the adapter binds at that moment
 * without a layout pass.
 */
package co.evterix.feed.activity.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import co.evterix.feed.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /** Opened by its route on a picture file, the editor lists the filters; a tapped one is marked and put on the picture. */
    @Test
    public void aTappedFilterIsMarkedAndPutOnThePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone draws with OpenGL ES 2, which the editor's picture view asks for.
        ConfigurationInfo gl = new ConfigurationInfo();
        // Android packs the major version into the upper 16 bits and the minor into the lower
        // ones, so this is 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // The file's path is what the route hands over as image_path.
        File photo = new File(app.getCacheDir(), "run.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // try-with-resources closes the stream, so the JPEG is fully written before the screen
        // reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GRouter.getInstance().startActivity(app, "priradex://photo_edit?image_path=" + photo.getPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), started.getComponent().getClassName());

        PhotoEditActivity screen = Robolectric.buildActivity(PhotoEditActivity.class, started).setup().get();
        // Right after setup, the crop action is shown and the progress bar is hidden.
        assertEquals(View.VISIBLE, screen.tv_crop.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        RecyclerView list = screen.recyclerView;
        // Five filter cells, the first being the unfiltered picture.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("原图", nameOf(list, 0));
        // The first cell starts marked.
        assertEquals(View.VISIBLE, cellOf(list, 0).findViewById(R.id.iv_mask).getVisibility());

        // Cell 2 is the sepia filter and cell 1 the grayscale one, as the asserts below show.
        cellOf(list, 2).performClick();
        assertTrue(screen.gpuImageView.getFilter() instanceof GPUImageSepiaToneFilter);
        assertEquals(View.VISIBLE, cellOf(list, 2).findViewById(R.id.iv_mask).getVisibility());
        // The old cell's mask goes INVISIBLE, not GONE, so it keeps its space in the cell.
        assertEquals(View.INVISIBLE, cellOf(list, 0).findViewById(R.id.iv_mask).getVisibility());

        // Tapping the chosen filter again keeps the filter that is on.
        GPUImageFilter chosen = screen.gpuImageView.getFilter();
        cellOf(list, 2).performClick();
        // assertSame requires the very same filter object, not just one of the same kind.
        assertSame(chosen, screen.gpuImageView.getFilter());

        cellOf(list, 1).performClick();
        assertTrue(screen.gpuImageView.getFilter() instanceof GPUImageGrayscaleFilter);
        // Drains whatever the filter changes posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nameOf(RecyclerView list, int position) {
        return ((TextView) cellOf(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The list's cell at position, as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View cellOf(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // createViewHolder and bindViewHolder are the adapter's public entry points, so a cell can
        // be had without the list laying it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
