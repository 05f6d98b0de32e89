/*
 * Exercises the crew page, which fills one list from several endpoints served by a single
 * Dispatcher. These are the user's crew state, the last create application, crew info, recommended
 * events, recommended leaders with their nicks, talk articles and the place's crews. Setup clears
 * any kept location through reflection, logs in uid 5 and caches a profile with province 广东 and no
 * city. The fields crewState, events and lastApply, set before opening, change single answers. The
 * tests read rows through their text1 and text2 views and record each event request's form to
 * check which place was asked for.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.user.dao.UserExtraDao;
import app.util2.ServerConfig;
import co.evterix.app.domain.UserExtra;
import co.evterix.crew.ui.main.MyCrewActivity;
import co.evterix.crew.widget.adapter.DiscoverCrewAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crew page (route "discover_crew"): the user's crew, the crew events of the user's place
 * (those open for joining first), the recommended leaders by their names, the talk articles and
 * the place's crews; with no events near the profile's province, they are asked for everywhere.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCrewActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Event request bodies are kept in arrival order; their count shows whether the everywhere
     * request was made, and how many times.
     */
    private final List<String> eventRequests = new ArrayList<>();
    /**
     * While this is null, the last-apply path fails the condition below and falls through to the
     * 404 branch.
     */
    private String lastApply;
    /**
     * This holds a full envelope rather than just data, because its branch returns it as is; that
     * lets a test send a non-zero ret.
     */
    private String crewState = "{\"ret\":0,\"msg\":\"\",\"data\":{\"crewid\":7,\"role\":1}}";
    /**
     * The server lists the event with eventStatus 4 before the one with 1, and the first test
     * expects them in the opposite order on screen.
     */
    private String events = "[{\"title\":\"Lake 10K\",\"crewName\":\"Lake Runners\",\"city\":\"广州\",\"eventStatus\":4},"
            + "{\"title\":\"Night run\",\"crewName\":\"Night Owls\",\"city\":\"深圳\",\"eventStatus\":1}]";

    /** A location fix that an earlier test left in CityLocator (kept for the whole program) is dropped. */
    public static void noLastLocation() throws Exception {
        // The field is static, so set takes a null target; setAccessible lets the write through
        // whatever access the field declares.
        java.lang.reflect.Field last = app.location.CityLocator.class.getDeclaredField("lastLocation");
        last.setAccessible(true);
        last.set(null, null);
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Clearing runs before the server starts, so no location from an earlier test reaches the
        // first event request.
        noLastLocation();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                if (path.endsWith("/structure/getMyCrewInfo")) {
                    return new MockResponse().setBody(crewState);
                } else if (path.endsWith("/crewCreateApply/getUserLastApply") && lastApply != null) {
                    data = lastApply;
                } else if (path.endsWith("/structure/getCrewInfo")) {
                    data = "{\"crewid\":7,\"crewname\":\"Lake Runners\"}";
                } else if (path.endsWith("/crew-app-event-recommend-list")) {
                    eventRequests.add(request.getBody().readUtf8());
                    data = events;
                } else if (path.endsWith("/recommendLeader/getByPage")) {
                    data = "[{\"uid\":11}]";
                } else if (path.endsWith("/user/info/list")) {
                    data = "[{\"uid\":11,\"nick\":\"Leader Li\"}]";
                } else if (path.contains("/talk/getBySubjectId")) {
                    data = "[{\"articleId\":3,\"title\":\"Race news\",\"subTitle\":\"Sunday\"}]";
                } else if (path.endsWith("/crew-discover")) {
                    data = "[{\"crewid\":9,\"crewname\":\"Hill Runners\",\"province\":\"广东\",\"totalmember\":5}]";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        UserExtra extra = new UserExtra(5);
        extra.province = "广东";
        // The province is set and the city is empty, which shapes the place sent with the first
        // event request.
        extra.city = "";
        new UserExtraDao().cacheExtra(extra);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private DiscoverCrewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://discover_crew");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DiscoverCrewActivity.class, intent).setup().get();
    }

    /**
     * Joins the two standard text views with " / "; a row that lacks either view would throw here.
     */
    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " / "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void showsTheUsersCrewTheEventsLeadersTalksAndCrewsOfTheUsersPlace() throws Exception {
        DiscoverCrewActivity screen = open();
        RecyclerView list = screen.mSwipeRefreshLayout.getRootListView();
        DiscoverCrewAdapter adapter = (DiscoverCrewAdapter) list.getAdapter();
        // Six rows are expected: the user's crew, two events, one leader, one talk article and one
        // crew.
        waitFor(() -> adapter.getListCount() == 6);
        list.measure(0, 0);
        // A 4000 px layout attaches all six rows as children; getChildAt indexes attached
        // children, which match adapter positions only while nothing has scrolled off.
        list.layout(0, 0, 1080, 4000);

        assertEquals("Lake Runners", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // Night run comes first although the server lists Lake 10K first; the two tabs after the
        // crew name are part of the rendered text.
        assertEquals("Night run / Night Owls\t\t", row(list, 1));
        assertEquals("Lake 10K / Lake Runners\t\t", row(list, 2));
        // The leader row shows the nick "Leader Li" looked up for uid 11, with an empty second
        // line.
        assertEquals("Leader Li / ", row(list, 3));
        assertEquals("Race news / Sunday", row(list, 4));
        // A crew row joins province and member count, so 广东 and 5 render as "广东\t\t5人".
        assertEquals("Hill Runners / 广东\t\t5人", row(list, 5));
        // With the location cleared and an empty profile city, the first request carries province
        // 广东, an empty city and zero coordinates. The body is URL-encoded, hence the decode.
        assertEquals("province=广东&city=&latitude=0.0&longitude=0.0", URLDecoder.decode(eventRequests.get(0), "UTF-8"));

        tap(list.getChildAt(0));
        // A tap on the user's crew row is expected to start MyCrewActivity.
        assertEquals(MyCrewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoEventsNearTheProfilesProvinceAsksForThemEverywhereOnce() throws Exception {
        // With no events, the first request (province 广东) is expected to be followed by one with
        // an empty province. The sleep and the main-looper idle give a possible third request time
        // to appear, and the count must still be two.
        events = "[]";
        open();
        waitFor(() -> eventRequests.size() == 2);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, eventRequests.size());
        assertEquals("province=&city=&latitude=0.0&longitude=0.0", URLDecoder.decode(eventRequests.get(1), "UTF-8"));
    }

    @Test
    public void withoutACrewShowsTheCrewTheUserAskedToCreate() throws Exception {
        // crewState answers ret 2 with no data and lastApply is set, so row 0 should show the
        // applied crew name with the text "申请已提交，请等待审核".
        crewState = "{\"ret\":2,\"msg\":\"\"}";
        lastApply = "{\"applyId\":4,\"crewname\":\"New Crew\"}";
        DiscoverCrewActivity screen = open();
        RecyclerView list = screen.mSwipeRefreshLayout.getRootListView();
        DiscoverCrewAdapter adapter = (DiscoverCrewAdapter) list.getAdapter();
        // The wait is on the type of row 0 rather than on a row count.
        waitFor(() -> adapter.getListCount() > 0 && adapter.getItemType(0) == DiscoverCrewAdapter.TYPE_MY_CREW);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("New Crew / 申请已提交，请等待审核", row(list, 0));
    }

    @Test
    public void withNoLocationUsesTheProfilesProvinceAndCity() throws Exception {
        // This profile replaces the one cached in setup and is written before opening, so the
        // single event request carries both 广东 and 广州.
        UserExtra extra = new UserExtra(5);
        extra.province = "广东";
        extra.city = "广州";
        new UserExtraDao().cacheExtra(extra);
        open();
        // Since events come back non-empty, exactly one request is expected, with no everywhere
        // request after it.
        waitFor(() -> eventRequests.size() == 1);
        assertEquals("province=广东&city=广州&latitude=0.0&longitude=0.0", URLDecoder.decode(eventRequests.get(0), "UTF-8"));
    }
}
