/*
 * Stores three recent searches, opens the search screen through its route for source 2 and checks
 * the recent list, what a tap sends back, and what a delete writes to the store. Rows are laid out
 * by hand so that their view holders exist. Results are read from the shadow activity's result
 * code and intent. The last test feeds search results in directly through showSearchResults.
 */
package co.evterix.map.activity.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.util2.PreferenceStore;
import co.evterix.map.R;
import co.evterix.map.bean.MapPoi;

/**
 * The address search: it opens on the recent searches of the source that asked, a tapped one goes
 * back as the screen's result, a deleted one leaves the phone's list, and a place found by a search
 * goes back the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchActivityTest {

    private static AddressSearchActivity start() {
        // Recents are kept as one JSON array under "recent". Two entries belong to source 2, West
        // Lake and then Gym, and one belongs to source 3.
        PreferenceStore.getInstance("address_search").putString("recent", "["
                + "{\"sourceId\":2,\"searchAddress\":\"West Lake\",\"lat\":30.25,\"lng\":120.15},"
                + "{\"sourceId\":3,\"searchAddress\":\"Other source\",\"lat\":1,\"lng\":2},"
                + "{\"sourceId\":2,\"searchAddress\":\"Gym\",\"lat\":30.3,\"lng\":120.2}]");
        Application app = RuntimeEnvironment.getApplication();
        // The route's query carries source_id=2, which decides which recents are shown, and the
        // current city.
        GRouter.getInstance().startActivity(app, "priradex://address_search?source_id=2&current_city=Hangzhou");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
    }

    private static View row(AddressSearchActivity activity, int position) {
        // The list is read through the activity's own field and laid out at 480 by 800 so that the
        // asked-for row is bound.
        RecyclerView list = activity.mAddressRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_recent_address_name)).getText().toString();
    }

    @Test
    public void aTappedRecentSearchComesBackAsTheResult() {
        AddressSearchActivity activity = start();
        // Only two of the three stored entries show, because the third belongs to source 3; the
        // stored order is kept, so Gym is at position 1.
        assertEquals(2, activity.mAddressRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mRcentTips.getVisibility());
        assertEquals("Gym", name(row(activity, 1)));

        // The tap finishes the screen with RESULT_OK, and the result carries the row's name and
        // point.
        row(activity, 1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Gym", result.getStringExtra(AddressSearchActivity.SELECT_ADDRESS_EXTRA));
        // The array holds the stored lat, 30.3, first and then the lng, 120.2.
        assertArrayEquals(new double[]{30.3, 120.2}, result.getDoubleArrayExtra(AddressSearchActivity.SELECT_LNG_LAT_EXTRA), 1e-9);
    }

    @Test
    public void aDeletedRecentSearchLeavesThePhoneOnlyForItsSource() {
        AddressSearchActivity activity = start();

        // Deletes the first row, West Lake.
        row(activity, 0).findViewById(R.id.iv_recent_address_delete).performClick();

        assertEquals(1, activity.mAddressRecyclerView.getAdapter().getItemCount());
        assertEquals("Gym", name(row(activity, 0)));
        String kept = PreferenceStore.getInstance("address_search").getString("recent", "");
        // The stored array is rewritten without West Lake, but the source 3 entry stays, even
        // though this screen never shows it.
        assertTrue(kept, !kept.contains("West Lake") && kept.contains("Other source"));

        // the last one deleted leaves the list empty
        row(activity, 0).findViewById(R.id.iv_recent_address_delete).performClick();
        assertEquals(0, activity.mAddressRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aFoundPlaceComesBackWithItsPoint() {
        AddressSearchActivity activity = start();
        // Text is typed, and the results are then handed in through showSearchResults, not through
        // a real search.
        activity.mInputEt.setText("park");
        MapPoi park = new MapPoi();
        park.setName("Lake Park");
        park.setAddr("1 Lake Road");
        MapPoi.Point point = new MapPoi.Point();
        // The point's y becomes the first number in the result array (30.1) and its x the second
        // (120.1).
        point.setY(30.1);
        point.setX(120.1);
        park.setPoint(point);

        activity.showSearchResults(Collections.singletonList(park));

        // Once search results are shown, the recent-searches tip is hidden.
        assertEquals(View.GONE, activity.mRcentTips.getVisibility());
        View row = row(activity, 0);
        assertEquals("Lake Park", name(row));
        // Found places have no delete button; only recents can be deleted.
        assertEquals(View.GONE, row.findViewById(R.id.iv_recent_address_delete).getVisibility());
        row.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Lake Park", result.getStringExtra(AddressSearchActivity.SELECT_ADDRESS_EXTRA));
        assertArrayEquals(new double[]{30.1, 120.1}, result.getDoubleArrayExtra(AddressSearchActivity.SELECT_LNG_LAT_EXTRA), 1e-9);
    }
}
