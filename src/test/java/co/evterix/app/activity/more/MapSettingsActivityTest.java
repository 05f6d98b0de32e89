package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Map settings: the styles of the current map type are listed with the chosen one ticked; a tapped
 * style is kept when the screen closes and is ticked the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsActivityTest {

    private static RecyclerView open(ActivityController<MapSettingsActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.recycler_view);
    }

    private static int tick(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.iv_map_check).getVisibility();
    }

    @Test
    public void aTappedStyleIsKeptAndTickedNextTime() {
        ActivityController<MapSettingsActivity> first = Robolectric.buildActivity(MapSettingsActivity.class);
        RecyclerView list = open(first);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, tick(list, 0));
        assertEquals(View.INVISIBLE, tick(list, 1));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tick(list, 1));
        first.pause().stop().destroy();

        RecyclerView again = open(Robolectric.buildActivity(MapSettingsActivity.class));
        assertEquals(first.get().getString(R.string.deepblue_map_type),
                ((TextView) again.getChildAt(1).findViewById(R.id.tv_map)).getText().toString());
        assertEquals(View.INVISIBLE, tick(again, 0));
        assertEquals(View.VISIBLE, tick(again, 1));
    }
}
