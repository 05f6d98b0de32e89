/*
 * Tests the check-in map screen against a local server whose dispatcher returns one place, lake9,
 * for the detail call and a two-runner ranking for either ranking page, the first runner's nick
 * telling the pages apart. One test opens the map through the list with a domainId and checks the
 * fetched detail, its labels and both ranking pages. The other seeds the local store with lake9,
 * feeds the location listener a fix, taps the resulting marker and checks that back closes first
 * the detail, then the screen. Private fields of the screen and its helpers are read by reflection
 * through the field helper.
 */
package co.evterix.solnolio.ui.map;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.grouter.GActivityCenter;

import app.location.CityLocator;
import app.modules.solnolio.map.controller.SolnoLioMapController;
import app.solnolio.data.SolnoLioDetailDao;
import co.evterix.solnolio.bean.SolnoLioDetailBean;

import app.util2.ServerConfig;
import co.evterix.solnolio.R;
import co.evterix.solnolio.ui.detail.SolnoLioDetailRankFragment;
import co.evterix.solnolio.ui.detail.YesterdayRankFragment;
import co.evterix.solnolio.ui.list.SolnoLioListActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The check-in map opened for one place: the place is fetched from the server and its detail
 * shows under the map, its name in the top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AmapSolnoLioActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The detail has three path points and type 2, which the screen labels 公园.
                if (request.getPath().contains("running/domain/detail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"domainId\":\"lake9\",\"name\":\"Lake Loop\","
                            + "\"type\":2,\"distance\":3200,\"checkinPeopleAmount\":12,\"location\":\"30.25,120.15\","
                            + "\"address\":\"West Lake\",\"cityCode\":\"330100\","
                            + "\"path\":\"[[30.25,120.15],[30.26,120.16],[30.25,120.151]]\"}}");
                }
                if (request.getPath().contains("checkin/ranking/")) {
                    // yesterday's page asks ".../month", the 30 days' page ".../30days"
                    String nick = request.getPath().endsWith("month") ? "Ann" : "Bo";
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"rankingList\":[{\"uid\":1,\"nick\":\"" + nick
                            + "\",\"rank\":1,\"checkinCount\":4,\"allMeter\":4000},{\"uid\":2,\"nick\":\"Cy\",\"rank\":2,"
                            + "\"checkinCount\":2,\"allMeter\":2000}]}}");
                }
                // Any other call gets ret 0 with an empty data list.
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePlaceOpenedFromTheListShowsItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With a domainId in the URI the list starts the map for that place at once, so the list's
        // next started intent is the map's.
        GRouter.getInstance().startActivity(app, "priradex://solnolio_list?cityCode=330100&domainId=lake9");
        SolnoLioListActivity list = Robolectric.buildActivity(SolnoLioListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AmapSolnoLioActivity map = Robolectric.buildActivity(AmapSolnoLioActivity.class, intent).setup().get();
        // the map reports it has loaded (its renderer does not run here)
        map.onMapLoaded();

        waitFor(() -> "Lake Loop".contentEquals(map.toolbar_title.getText()));
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        // Other calls reach the server before the detail; requests are taken until the detail one,
        // and each wait gives null after 5 seconds, failing the loop.
        while (!detail.getPath().contains("running/domain/detail")) {
            detail = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertTrue(detail.getBody().readUtf8().contains("domainId=lake9"));
        // The switcher holding the detail is shown.
        assertEquals(View.VISIBLE, map.switcherView.getVisibility());
        // The detail's views exist only once its layout is added, so the wait comes before reading
        // them.
        waitFor(() -> map.findViewById(R.id.tv_domain_name) != null);
        assertEquals("Lake Loop", ((TextView) map.findViewById(R.id.tv_domain_name)).getText().toString());
        assertEquals("West Lake", ((TextView) map.findViewById(R.id.tv_domain_location)).getText().toString());
        assertEquals("公园", ((TextView) map.findViewById(R.id.tv_domain_type)).getText().toString());
        // the detail's pages: yesterday's ranking and the last 30 days', each row as tall as its runner
        waitFor(() -> "Ann Cy".equals(ranked(map, YesterdayRankFragment.class))
                && "Bo Cy".equals(ranked(map, SolnoLioDetailRankFragment.class)));
    }

    /** The nicks of the runners that the detail's page of this type shows, or null. */
    private static String ranked(AmapSolnoLioActivity map, Class<? extends Fragment> page) {
        // Walks the activity's fragments and one level of their children, which is where the
        // ranking pages sit.
        for (Fragment detail : map.getSupportFragmentManager().getFragments()) {
            for (Fragment child : detail.getChildFragmentManager().getFragments()) {
                if (page.isInstance(child) && child.getView() != null) {
                    RecyclerView list = child.getView().findViewById(R.id.rv_domain_rank);
                    // Rows exist only after layout, so each call measures and lays out the list
                    // before reading them.
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    StringBuilder nicks = new StringBuilder();
                    for (int i = 0; i < list.getChildCount(); i++) {
                        nicks.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i)
                                .findViewById(R.id.tv_domain_name)).getText());
                    }
                    return nicks.toString();
                }
            }
        }
        // null until a page of that type has a view, which keeps the caller's wait polling.
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * The city's map (the list's map button): the kept places as markers; a tapped one opens its
     * detail, and back closes the detail before it leaves the map.
     */
    @Test
    public void aTappedPlaceOnTheCitysMapOpensItsDetailThatBackCloses() throws Exception {
        SolnoLioDetailBean kept = new SolnoLioDetailBean();
        kept.setDomainId("lake9");
        kept.setName("Lake Loop");
        kept.setCityCode("330100");
        kept.setLocation("30.25,120.15");
        // One kept place in 330100, so the map has exactly one marker to show.
        new SolnoLioDetailDao().replaceDomains(Collections.singletonList(kept), "330100");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Started with only a cityCode, the map shows the city's kept places rather than one
            // place's detail.
            GActivityCenter.AmapSolnoLioActivity().cityCode("330100").start(app);
            AmapSolnoLioActivity map = Robolectric.buildActivity(AmapSolnoLioActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            map.onMapLoaded();
            // the phone's location service reports a fix
            CityLocator locator = (CityLocator) field(map, "locationTask");
            // The fix is delivered only once the locator has a subscriber; a reflection failure
            // counts as not ready yet.
            waitFor(() -> {
                try {
                    return field(locator, "subscriber") != null;
                } catch (Exception e) {
                    return false;
                }
            });
            // A successful fix with the latitude, longitude, province and city set.
            AMapLocation fix = new AMapLocation("gps");
            fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            fix.setLatitude(30.2);
            fix.setLongitude(120.1);
            fix.setProvince("浙江省");
            fix.setCity("杭州市");
            ((AMapLocationListener) field(locator, "listener")).onLocationChanged(fix);

            SolnoLioMapController controller = (SolnoLioMapController) field(map, "mapController");
            // The marker list fills from the kept places after the fix arrives.
            waitFor(() -> controller.getMarkers().size() == 1);
            // The tap is made by calling the map holder's marker click handler with the first
            // marker's own map marker.
            controller.getMapHolder().onMarkerClick(controller.getMarkers().get(0).getMarker());
            // The tapped place's detail is fetched and its name shows in the top bar.
            waitFor(() -> "Lake Loop".contentEquals(map.toolbar_title.getText()));
            assertEquals(View.VISIBLE, map.switcherView.getVisibility());

            map.onBackPressed();
            // Idling the main looper runs work the first back press posted before the switcher is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.GONE, map.switcherView.getVisibility());
            assertFalse(map.isFinishing());
            map.onBackPressed();
            assertTrue(map.isFinishing());
        } finally {
            // Empties the 330100 cache even when the test fails, so other tests do not see lake9.
            new SolnoLioDetailDao().replaceDomains(Collections.emptyList(), "330100");
        }
    }
}
