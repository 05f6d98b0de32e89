/*
 * Builds the place picker directly, with or without the from-chat flag, and fills its list through
 * showPoiList. It then drives taps, the OK menu item, the search button and location callbacks.
 * Outside a chat, a tapped place finishes the screen with the place's name and point as result
 * extras. From a chat, the place reaches the static location callback only after confirming. Other
 * tests cover a search before any fix, teardown of the repeating check and a failed fix.
 */
package co.evterix.map.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import com.amap.api.location.AMapLocation;

import java.util.Arrays;
import java.util.List;

import app.location.LocationCallback;
import co.evterix.map.R;
import co.evterix.map.bean.LocationMessageBean;
import co.evterix.map.bean.MapPoi;

/**
 * The place picker: the places around the map center fill the list; a tap picks one, which goes
 * back as the screen's result, or, from a chat, to the location callback once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPOIActivityTest {

    /**
     * Two places: a park whose point has y 30.25 and x 120.15, and a gym whose point is left
     * unset.
     */
    private static List<MapPoi> places() {
        MapPoi park = new MapPoi();
        park.setName("West Lake Park");
        park.setAddr("1 Lake Road");
        MapPoi.Point point = new MapPoi.Point();
        point.setY(30.25);
        point.setX(120.15);
        park.setPoint(point);
        MapPoi gym = new MapPoi();
        gym.setName("Gym");
        gym.setAddr("2 Hill Road");
        gym.setPoint(new MapPoi.Point());
        return Arrays.asList(park, gym);
    }

    private static MapPOIActivity start(boolean fromChat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapPOIActivity.class)
                .putExtra(MapPOIBaseActivity.FROM_CHAT_FLAG_EXTRA, fromChat);
        MapPOIActivity activity = Robolectric.buildActivity(MapPOIActivity.class, intent).setup().get();
        // The list is filled directly, so no map search runs.
        activity.showPoiList(places());
        return activity;
    }

    @Test
    public void aTappedPlaceComesBackAsTheResult() {
        MapPOIActivity activity = start(false);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        // Clicks position 0, the park, with a null view and an id of 0.
        list.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("West Lake Park", result.getStringExtra("address_name"));
        // The latitude extra comes from the point's y and the longitude extra from its x.
        assertEquals(30.25, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.15, result.getDoubleExtra("longitude", 0), 1e-9);
        // No reverse geocode came back yet, so no province/city extras.
        assertNull(result.getStringExtra("city"));
    }

    @Test
    public void fromAChatThePlaceGoesToTheCallbackOnceConfirmed() {
        LocationMessageBean[] sent = new LocationMessageBean[1];
        // The callback is static, so it is set before the screen is built and set back to null at
        // the end, which keeps it from reaching other tests.
        MapPOIActivity.setLocationCallback(new LocationCallback() {
            @Override
            public void onLocation(LocationMessageBean locationObj) {
                sent[0] = locationObj;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        MapPOIActivity activity = start(true);
        ListView list = activity.findViewById(android.R.id.list);

        list.performItemClick(null, 0, 0);
        // From a chat, a tap only selects the place: nothing is sent and the screen stays open.
        assertNull(sent[0]);
        assertTrue(!activity.isFinishing());

        // A menu item titled with the OK string confirms the selected place.
        RoboMenuItem ok = new RoboMenuItem(activity);
        ok.setTitle(activity.getString(R.string.ok));
        activity.onOptionsItemSelected(ok);

        // The message's text is the address, a space, and then the name.
        assertEquals("1 Lake Road West Lake Park", sent[0].getPoiStr());
        assertEquals(30.25, sent[0].getLat(), 1e-9);
        // The message also carries the address of a static map image.
        assertTrue(sent[0].getUri().toString().startsWith("http://api.map.baidu.com/staticimage"));
        assertTrue(activity.isFinishing());
        MapPOIActivity.setLocationCallback(null);
    }

    /** A keyword search needs the city of the located place: before it is located, the screen says so. */
    @Test
    public void aSearchBeforeThePlaceIsLocatedSaysLocatingFailed() {
        MapPOIActivity activity = start(false);
        ((android.widget.EditText) activity.findViewById(R.id.edt_search)).setText("park");

        // The top button runs the keyword search. With no fix yet there is no city, so a
        // location-failed toast appears and the list keeps its two places.
        activity.findViewById(R.id.tv_top_sure).performClick();

        assertEquals(activity.getString(R.string.location_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    /** Destroyed without finishing, as on a rotation, the screen stops its repeating location check. */
    @Test
    public void aScreenDestroyedWithoutFinishingStopsItsLocationCheck() {
        ActivityController<MapPOIActivity> controller = Robolectric.buildActivity(MapPOIActivity.class).setup();
        MapPOIActivity activity = controller.get();

        // Pause, stop and destroy run without finish(), so the screen is not finishing, as on a
        // rotation, and the refresh runnable must still be taken off the handler.
        controller.pause().stop().destroy();

        assertFalse(activity.handler.hasCallbacks(activity.refreshRunnable));
    }

    /** A failed fix carries no point: the map and the last location stay as they were. */
    @Test
    public void aFailedFixIsNotKeptAsTheLastLocation() {
        // A location object that carries only an error code, and no point.
        MapPOIActivity activity = start(false);
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);

        activity.onLocationChanged(failed);

        assertNull(MapPOIBaseActivity.getLastLocation(activity));
    }
}
