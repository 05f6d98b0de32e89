/*
 * Tests a city's place list against a local server whose dispatcher answers by path. The brief
 * list returns three places of city 330100, the supported-cities call returns two cities, the
 * apply call records its body, and anything else gets an empty data list. The helper open routes
 * to the list for 330100 and waits until the three places and the city's title show. Tests then
 * check popularity order, the type filter, a retry after a failed load, picking another city and
 * submitting a new place. Two fields written by the tests and read by the dispatcher steer and
 * record its replies.
 */
package co.evterix.solnolio.ui.list;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.solnolio.data.SolnoLioDetailDao;
import app.util2.ServerConfig;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.ui.edit.SolnoLioEditActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The check-in places of a city: the server's places by popularity (weighting, then check-ins),
 * and a type filter that keeps the places of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's thread while the test writes it on
     * its own; when true the brief list answers HTTP 500.
     */
    private volatile boolean briefFails;
    /**
     * Body of the last apply request, written on the server's thread and read by the test.
     */
    private volatile String appliedPlace;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The failure branch comes before the normal one, so the flag wins for the same
                // path.
                if (request.getPath().contains("running/domain/list/brief") && briefFails) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().contains("running/domain/list/brief")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":["
                            + "{\"domainId\":\"a\",\"name\":\"Track\",\"type\":1,\"weighting\":1,\"checkinPeopleAmount\":10,\"location\":\"30.2,120.1\",\"cityCode\":\"330100\"},"
                            + "{\"domainId\":\"b\",\"name\":\"West Park\",\"type\":2,\"weighting\":5,\"checkinPeopleAmount\":1,\"location\":\"30.3,120.2\",\"cityCode\":\"330100\"},"
                            + "{\"domainId\":\"c\",\"name\":\"East Park\",\"type\":2,\"weighting\":1,\"checkinPeopleAmount\":50,\"location\":\"30.4,120.3\",\"cityCode\":\"330100\"}]}");
                }
                if (request.getPath().contains("running/domain/apply")) {
                    appliedPlace = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}");
                }
                if (request.getPath().contains("running/domain/supportcity")) {
                    // Two cities, 330100 named 杭州 and 110100 named 北京; the list's title follows
                    // the entry that matches its cityCode.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"provinceName\":\"浙江\",\"cityCode\":\"330100\",\"cityName\":\"杭州\"},"
                            + "{\"provinceName\":\"北京\",\"cityCode\":\"110100\",\"cityName\":\"北京\"}]}");
                }
                // Other calls get ret 0 with an empty data list, so the screens see an empty
                // success rather than an error.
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

    /**
     * Each element must be a SolnoLioDetailBean, or the cast throws ClassCastException.
     */
    private static List<String> names(List<?> domains) {
        List<String> names = new ArrayList<>();
        for (Object domain : domains) {
            names.add(((SolnoLioDetailBean) domain).getName());
        }
        return names;
    }

    private static SolnoLioListActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // GRouter resolves the URI; the shadow application keeps the intent it started, which
        // Robolectric then builds into the real activity.
        GRouter.getInstance().startActivity(app, "priradex://solnolio_list?cityCode=330100");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SolnoLioListActivity activity = Robolectric.buildActivity(SolnoLioListActivity.class, intent).setup().get();
        // contentEquals because getTitle returns a CharSequence, which need not be a String.
        waitFor(() -> SolnoLioListActivity.getPopularityList(activity).size() == 3 && "杭州".contentEquals(activity.getTitle()));
        return activity;
    }

    @Test
    public void theCitysPlacesShowByPopularity() throws Exception {
        SolnoLioListActivity activity = open();

        // West Park has the highest weighting, 5; East Park and Track tie at 1, and East Park's 50
        // check-ins beat Track's 10.
        assertEquals("[West Park, East Park, Track]", names(SolnoLioListActivity.getPopularityList(activity)).toString());
        assertEquals("杭州", activity.getTitle().toString());
        // a place's big length reads in km
        View page = activity.getWindow().getDecorView();
        // The page's views get sizes, and the list's rows get bound, only after measure and
        // layout.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertEquals("km", ((TextView) page.findViewById(R.id.tv_solnolio_unit_big)).getText().toString());
    }

    @Test
    public void aTypeFilterKeepsThatTypesPlaces() throws Exception {
        SolnoLioListActivity activity = open();

        activity.findViewById(R.id.ll_solnolio_filter_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_solnolio_filter).getVisibility());
        RecyclerView filters = activity.findViewById(R.id.rv_solnolio_filter);
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laid out to its measured height so every filter row exists as a child.
        filters.layout(0, 0, 1080, filters.getMeasuredHeight());
        // Four filter entries.
        assertEquals(4, filters.getChildCount());
        // Entry 2 is the one labelled 公园; picking it closes the panel and keeps only the two
        // type-2 places, still in popularity order.
        filters.getChildAt(2).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.fl_solnolio_filter).getVisibility());
        assertEquals("公园", ((TextView) activity.findViewById(R.id.tv_solnolio_filter_type)).getText().toString());
        assertEquals("[West Park, East Park]", names(SolnoLioListActivity.getPopularityList(activity)).toString());
    }

    @Test
    public void aFailedLoadOffersARetryThatListsThePlaces() throws Exception {
        briefFails = true;
        new SolnoLioDetailDao().replaceDomains(new ArrayList<>(), "330100");   // the other tests' places, kept, would hide the failure
        Application app = RuntimeEnvironment.getApplication();
        // Opened for city 110100, not the 330100 used elsewhere.
        GRouter.getInstance().startActivity(app, "priradex://solnolio_list?cityCode=110100");
        SolnoLioListActivity activity = Robolectric.buildActivity(SolnoLioListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView retry = activity.findViewById(R.id.tv_domain_empty_btn);
        // The button is visible in its layout, and an empty cache shows the empty view first: wait for the failure.
        TextView hint = activity.findViewById(R.id.tv_domain_empty_hint);
        // The hint text, not the button, shows that the load failed.
        waitFor(() -> "网络请求失败".equals(hint.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_domain_empty).getVisibility());

        // Cleared before the tap, so the retry's brief request gets the three places.
        briefFails = false;
        retry.performClick();
        waitFor(() -> SolnoLioListActivity.getPopularityList(activity).size() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_domain_empty).getVisibility());
        // Leaves the 330100 cache empty for later tests.
        new SolnoLioDetailDao().replaceDomains(new ArrayList<>(), "330100");
    }

    /** The title opens the city picker; the city tapped there goes back and becomes the list's city. */
    @Test
    public void theTitlePicksAnotherCity() throws Exception {
        SolnoLioListActivity activity = open();
        activity.findViewById(R.id.toolbar_title).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SolnoLioCitiesActivity cities = Robolectric.buildActivity(SolnoLioCitiesActivity.class, request).setup().get();
        waitFor(() -> cities.cityListView.getAdapter().getCount() == 2);
        // The order of the two cities in the adapter is not fixed here, so the index of 北京 is
        // looked up.
        int beijing = "北京".equals(cities.cityListView.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("北京", cities.cityListView.getAdapter().getItem(beijing));

        cities.cityListView.performItemClick(null, beijing, beijing);
        // The city picker returns the chosen city's code in the "cityCode" extra.
        assertEquals("110100", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
        // receiveResult hands the picker's result to the list as the system would for
        // startActivityForResult.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("北京", activity.getTitle().toString());
    }

    /** The add button opens the place form; its submit sends the place to the server and closes it. */
    @Test
    public void theAddButtonsFormSubmitsAPlace() throws Exception {
        SolnoLioListActivity activity = open();
        activity.findViewById(R.id.fl_solnolio_add).performClick();
        SolnoLioEditActivity form = Robolectric.buildActivity(SolnoLioEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.edittext_domain_name)).setText("Lake Loop");
        ((TextView) form.findViewById(R.id.edittext_solnolio_distance)).setText("2400");
        // This radio button is what the final check expects to put roadType 柏油路 into the submitted
        // place.
        tap(form.findViewById(R.id.rb_domain_road_baiyou));

        tap(form.findViewById(R.id.textview_apply_btn));
        // The form finishes only after the apply request has been answered, so appliedPlace is set
        // by then.
        waitFor(form::isFinishing);
        // The body is form-encoded, so it is URL-decoded before the checks; the assertion's
        // message shows the whole decoded body on failure.
        String place = URLDecoder.decode(appliedPlace, "UTF-8");
        assertTrue(place, place.contains("name=Lake Loop") && place.contains("distance=2400") && place.contains("\"roadType\":\"柏油路\""));
    }
}
