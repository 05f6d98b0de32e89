/*
 * Shows a two-item list dialog and checks its rows, their divider lines and the tap callback. A
 * tapped row is reported right away while the dialog is still showing, and the dialog closes only
 * after the main looper has run for a while.
 */
package co.evterix.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BasicIOSListDialogTest {

    @Test
    public void listsTheItemsAndATappedOneIsHandedBackBeforeTheDialogCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        BasicIOSListDialog dialog = new BasicIOSListDialog.Builder(activity)
                .title("Photo")
                .itemsArray("Take a photo", "Choose from the album")
                .itemCallback((d, view, position, text) -> picked.add(position + ":" + text))
                .show();

        // The RecyclerView creates its row views only during layout, so the test measures and lays
        // it out by hand at 1080 px wide.
        RecyclerView list = dialog.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Two items give two child rows after the layout.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Choose from the album", ((TextView) second.findViewById(co.evterix.app.R.id.textView)).getText().toString());
        // only the last row has no line under it
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(co.evterix.app.R.id.view_line).getVisibility());
        // Only the last row hides its divider; the first keeps it.
        assertEquals(View.GONE, second.findViewById(co.evterix.app.R.id.view_line).getVisibility());
        // The builder set no delete option, and its button is expected to be hidden.
        assertEquals(View.GONE, dialog.btn_delete.getVisibility());

        // The callback gets the position and text of the tapped row, here 1 and the second item.
        second.performClick();
        assertEquals("1:Choose from the album", picked.get(0));
        assertTrue(dialog.isShowing());
        // The dismiss is posted with a delay; running the looper 400 ms ahead lets it fire.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
