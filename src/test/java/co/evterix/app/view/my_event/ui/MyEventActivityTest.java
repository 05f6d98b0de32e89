package co.evterix.app.view.my_event.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * My events ("my_activities"): four tabs, the events, the crew events, the challenges and the
 * online marathons the user took part in, each loaded from its host.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEventActivityTest {
    private final MockWebServer server = new MockWebServer();
    private String marathons = "[]";
    private boolean eventsFail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/huodong-my-list")) {
                    return new MockResponse().setBody(eventsFail ? "{\"ret\":-1,\"msg\":\"events down\"}"
                            : "{\"ret\":0,\"data\":[{\"hd_id\":3,\"hd_title\":\"Spring 10K\"}]}");
                }
                if (path.endsWith("/eventapp/getUserJoinEventByPage")) {
                    boolean firstPage = request.getBody().readUtf8().contains("page=1");
                    return new MockResponse().setBody(firstPage ? "{\"ret\":0,\"data\":[{\"id\":5,\"title\":\"Lake loop\",\"sponsorName\":\"Hares\"}]}"
                            : "{\"ret\":0,\"data\":[]}");
                }
                if (path.endsWith("/olmarathon/userList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + marathons + "}");
                }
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

    private static MyEventActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://my_activities");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MyEventActivity.class, intent).setup().get();
    }

    private static Fragment page(MyEventActivity screen, int position) {
        screen.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static String text(ListAdapter rows, int row, int id) {
        return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsWhatTheUserTookPartIn() throws Exception {
        marathons = "[{\"marathonId\":9,\"marathonName\":\"Moon marathon\",\"raceType\":1}]";
        MyEventActivity screen = open();

        assertEquals(4, screen.tabLayout.getTabCount());
        MyEventRunItem1Fragment events = (MyEventRunItem1Fragment) page(screen, 0);
        waitFor(() -> events.adapter.getCount() == 1);
        assertEquals("Spring 10K", text(events.adapter, 0, R.id.tv_event_title));

        MyEventRunItem2Fragment crewEvents = (MyEventRunItem2Fragment) page(screen, 1);
        waitFor(() -> crewEvents.adapter.getCount() == 1);
        assertEquals("Lake loop", text(crewEvents.adapter, 0, R.id.tv_title));

        MyEventOnlineMarathonFragment olm = (MyEventOnlineMarathonFragment) page(screen, 3);
        waitFor(() -> olm.list.getRootListView().getAdapter() != null && olm.list.getRootListView().getAdapter().getCount() == 1);
        ListAdapter rows = olm.list.getRootListView().getAdapter();
        assertEquals("Moon marathon", text(rows, 0, R.id.tv_olmarathon_name));
        assertEquals("线上马", text(rows, 0, R.id.tv_ol));
    }

    @Test
    public void aFailedLoadIsShownAndLeavesTheListEmpty() throws Exception {
        eventsFail = true;
        MyEventActivity screen = open();

        MyEventRunItem1Fragment events = (MyEventRunItem1Fragment) page(screen, 0);
        waitFor(() -> "events down".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, events.adapter.getCount());
    }
}
