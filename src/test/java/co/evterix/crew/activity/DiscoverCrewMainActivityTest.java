/*
 * Covers the crew discovery screen. Its first two fragments are a picked-crews list and a
 * nearby-crews list, both fed by one Dispatcher that logs each matched path with its form body.
 * Setup clears the kept location, logs in uid 5 with a blank profile and caches crew 7 as the
 * user's crew. The first test then expects Beijing as the place in every request, and a tap on
 * crew 7 to open MyCrewActivity. Two more tests replace the dispatcher or recreate the activity:
 * one checks that a late nearby result still reaches CrewListCache with no uncaught exception, the
 * other that a picked city reaches the shown fragment.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.user.dao.UserExtraDao;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.fragment.NearbyCrewFragment;
import co.evterix.crew.fragment.RecommendCrewFragment;
import co.evterix.crew.ui.main.MyCrewActivity;
import co.evterix.crew.widget.adapter.CrewAdapter;
import crew.cache.CrewListCache;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Discovering crews (route "discover_crew_main"): the picked crews and those of the user's city
 * (Beijing when neither a location nor the profile gives one); a tap on the user's own crew opens
 * the crew home, another crew its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCrewMainActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each matched request is stored as path, "?", then the form body, so the checks below can
     * decode and search it.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        DiscoverCrewActivityTest.noLastLocation();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                if (path.endsWith("/crewDiscoverRecommend")) {
                    // Crew 7 has province, city and remark, and matches the cached state; crew 8
                    // has only a name and a count and is the other crew tapped later.
                    data = "[{\"crewid\":7,\"crewname\":\"Lake Runners\",\"province\":\"北京\",\"city\":\"北京\",\"totalmember\":12,\"remark\":\"By the lake\"},"
                            + "{\"crewid\":8,\"crewname\":\"Hill Runners\",\"totalmember\":3}]";
                } else if (path.endsWith("/crew-discover")) {
                    data = "[{\"crewid\":9,\"crewname\":\"Night Owls\",\"totalmember\":5}]";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                // Recording happens after the 404 return, so only the two known endpoints are
                // checked for the place.
                requests.add(path + "?" + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        // The profile has no province or city, so neither the cleared location nor the profile
        // supplies a city.
        new UserExtraDao().cacheExtra(new co.evterix.app.domain.UserExtra(5));
        // Crew 7 is cached as the user's crew, which is why a tap on the first picked row is
        // expected to open MyCrewActivity.
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        new CrewStateCache().addState(state);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Waits on the adapter's list count rather than on child views, then lays out 2000 px high so
     * the rows exist as children.
     */
    private static RecyclerView listOf(RecyclerView list, int rows) throws Exception {
        waitFor(() -> ((CrewAdapter) list.getAdapter()).getListCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePickedCrewsAndThoseOfTheUsersCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://discover_crew_main");
        Intent intent = shadowOf(app).getNextStartedActivity();
        DiscoverCrewMainActivity screen = Robolectric.buildActivity(DiscoverCrewMainActivity.class, intent).setup().get();
        // The fragment order is relied on, with index 0 as picked and index 1 as nearby; if the
        // screen added them in another order, these casts would throw.
        RecommendCrewFragment picked = (RecommendCrewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        NearbyCrewFragment nearby = (NearbyCrewFragment) screen.getSupportFragmentManager().getFragments().get(1);

        RecyclerView pickedList = listOf(picked.mSwipeRefreshLayout.getRootListView(), 2);
        View lake = pickedList.getChildAt(0);
        assertEquals("Lake Runners", text(lake, R.id.tv_name));
        // Province and member count render as "北京\t\t12人"; the city field does not appear in this
        // text.
        assertEquals("北京\t\t12人", text(lake, R.id.tv_location));
        assertEquals("By the lake", text(lake, R.id.tv_remark));
        assertEquals(View.GONE, picked.mEmptyView.getVisibility());

        listOf(nearby.mSwipeRefreshLayout.getRootListView(), 1);
        assertEquals("当前城市：北京", nearby.tv_city_name.getText().toString());
        // Every logged request, picked or nearby, must carry the Beijing place and the first page,
        // offset 0 and limit 10.
        for (String request : requests) {
            String form = java.net.URLDecoder.decode(request, "UTF-8");
            assertTrue(form, form.contains("province=北京&city=北京&offset=0&limit=10"));
        }

        tap(lake);
        assertEquals(MyCrewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Crew 8 is not the cached crew, so its tap must start something other than
        // MyCrewActivity.
        tap(pickedList.getChildAt(1));
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertNotEquals(MyCrewActivity.class.getName(), other.getComponent().getClassName());
    }
    @Test
    public void crewsArrivingAfterTheUserLeftAreKeptWithoutAView() throws Exception {
        // The latch holds every response until the activity has been destroyed, so results arrive
        // with no live view; the 10-second timeout bounds a stuck test.
        CountDownLatch left = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                left.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"crewid\":9,\"crewname\":\"Night Owls\",\"totalmember\":5}]}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://discover_crew_main");
        ActivityController<DiscoverCrewMainActivity> screen = Robolectric.buildActivity(DiscoverCrewMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Two requests, picked and nearby, are parked on the latch before teardown.
        waitFor(() -> server.getRequestCount() == 2);

        screen.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread are collected so the test can assert that none
        // occurred; the handler is cleared in finally so later tests keep the default.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            left.countDown();
            // Releasing the latch lets the held responses through; the nearby list must still be
            // stored in CrewListCache although its fragment is gone.
            waitFor(() -> !new CrewListCache().getNearbyList().isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals("Night Owls", new CrewListCache().getNearbyList().get(0).crewname);
        // Comparing with an empty list prints any collected exception in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aCityPickedAfterARecreationReachesTheShownNearbyList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://discover_crew_main");
        ActivityController<DiscoverCrewMainActivity> controller = Robolectric.buildActivity(DiscoverCrewMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // recreate replaces the activity and its fragments, and controller.get() returns the new
        // instance, so the result below goes to the recreated screen.
        controller.recreate();
        DiscoverCrewMainActivity screen = controller.get();

        // A result with request code 1 and the extras 广东/广州 is delivered directly. The nearby
        // fragment read afterwards belongs to the recreated screen, so its label must read 广州.
        screen.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("provinceName", "广东").putExtra("cityName", "广州"));

        NearbyCrewFragment nearby = (NearbyCrewFragment) screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals("当前城市：广州", nearby.tv_city_name.getText().toString());
    }
}
