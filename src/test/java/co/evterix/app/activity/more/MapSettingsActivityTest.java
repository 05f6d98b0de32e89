/*
 * Opens MapSettingsActivity as a user would: route to run settings, then click its map type row.
 * It then checks the style list and its tick marks. Picking the second row and destroying the
 * screen must keep the choice, so that a second, freshly routed screen ticks the same row.
 * Building the controller is kept apart from setting it up, so the first controller can be driven
 * through pause, stop and destroy before the screen is reopened.
 */
package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.ui.record.RunSettingsActivity;
import com.grouter.GRouter;
import org.robolectric.RuntimeEnvironment;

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
        // Idling the main looper after setup runs whatever setup posted to the main thread before
        // the list's children are read.
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.recycler_view);
    }

    /** The run settings' "map type" row opens it. */
    private static ActivityController<MapSettingsActivity> fromRunSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // GRouter starts the route on the application, whose shadow records the intent. The next
        // line builds RunSettingsActivity from that intent.
        GRouter.getInstance().startActivity(app, "priradex://run_settings");
        RunSettingsActivity settings = Robolectric.buildActivity(RunSettingsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layout_set_map_r).performClick();
        return Robolectric.buildActivity(MapSettingsActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    private static int tick(RecyclerView list, int row) {
        // getChildAt counts laid-out children, not adapter positions. The two match here only
        // because the list holds two rows and both are attached.
        return list.getChildAt(row).findViewById(R.id.iv_map_check).getVisibility();
    }

    @Test
    public void aTappedStyleIsKeptAndTickedNextTime() {
        ActivityController<MapSettingsActivity> first = fromRunSettings();
        RecyclerView list = open(first);
        // The current map type has two styles. The first is ticked, and the unticked mark is
        // INVISIBLE rather than GONE.
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, tick(list, 0));
        assertEquals(View.INVISIBLE, tick(list, 1));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tick(list, 1));
        // The first screen is destroyed before reopening, so the second screen must read the
        // choice back from what was kept.
        first.pause().stop().destroy();

        RecyclerView again = open(fromRunSettings());
        // The ticked second row of the new screen must be the deepblue_map_type style, its text
        // read through the first activity's resources.
        assertEquals(first.get().getString(R.string.deepblue_map_type),
                ((TextView) again.getChildAt(1).findViewById(R.id.tv_map)).getText().toString());
        assertEquals(View.INVISIBLE, tick(again, 0));
        assertEquals(View.VISIBLE, tick(again, 1));
    }
}
