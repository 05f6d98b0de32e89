/*
 * Opens the classes-the-user-took-part-in screen through its route and checks what it lists
 * against a local server. The dispatcher answers page 1 of the joined list with the `partin`
 * field. It answers the unsettled list with one task for class 31 that ends an hour from now, and
 * every other path with an empty list. One test checks both rows and that tapping one opens its
 * detail. The other empties `partin` and checks that the empty view shows and closes the screen.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.bet.R;
import co.evterix.bet.viewmodel.BetRunViewModel;
import com.grouter.GRouter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The classes the user took part in ("bet_partin"): each class once, the unsettled task's class
 * marked, and a tapped class opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassPartinActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads this field when a request arrives, so a test can change it before
     * opening the screen. Each test instance starts again from two classes.
     */
    private String partin = "[{\"classId\":31,\"title\":\"May run\"},{\"classId\":12,\"title\":\"Winter run\"}]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only page 1 returns classes; page 2 and later fall through to the empty list.
                if (request.getPath().startsWith("/user/partin/list?pageNum=1")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + partin + "}");
                }
                if (request.getPath().startsWith("/user/partin/unsettleList")) {
                    // endRunTime is in seconds, one hour ahead: for a clock of 1,700,000,000,000
                    // ms it is 1,700,003,600.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"classId\":31,\"classStatus\":41,\"fullComplete\":1,\"endRunTime\":"
                            + (System.currentTimeMillis() / 1000 + 3600) + "}]}");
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

    private static BetClassPartinActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The query asks the router for the list-opened variant; the intent the router started
        // builds the activity.
        GRouter.getInstance().startActivity(app, "priradex://bet_partin?is_from_list=true");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BetClassPartinActivity.class, intent).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        // measure(0, 0) is an unspecified spec of size 0. The 5000-pixel layout gives every row
        // room to be laid out as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as "title|status", so a row's title and status are checked together.
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return rows;
    }

    @Test
    public void listsEachClassOnceWithTheTaskToGraduate() throws Exception {
        BetClassPartinActivity screen = open();
        RecyclerView list = screen.swipeRefreshLayout.getRootListView();
        // Waits for the page index to reach 2, both classes to be in the adapter, and the
        // unsettled task's status to be bound onto class 31.
        waitFor(() -> screen.pageIndex == 2 && screen.adapter.getListCount() == 2 && rows(list).contains("May run|去毕业"));
        // Only class 31 has an unsettled task, so Winter run's status is empty. The order follows
        // the server's list.
        assertEquals(List.of("May run|去毕业", "Winter run|"), rows(list));
        assertEquals(View.GONE, screen.layout_empty.getVisibility());

        // Child 1 is Winter run, class 12.
        tap(list.getChildAt(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The class id travels both in the route URI and as a string extra.
        assertTrue(detail.getDataString(), detail.getDataString().contains("bet_class_detail_L2?class_id=12"));
        assertEquals("12", detail.getStringExtra("class_id"));
    }

    @Test
    public void noClassShowsTheEmptyViewWhichGoesBackToTheList() throws Exception {
        // Set before open() so the dispatcher's first answer for the list is already empty.
        partin = "[]";
        BetClassPartinActivity screen = open();
        // Returns the ViewModel the screen itself uses, because it is scoped to that activity.
        BetRunViewModel answers = ViewModelProviders.of(screen).get(BetRunViewModel.class);
        // every answer handled before the test ends: a late one would lay out this screen during the next test's start
        waitFor(() -> screen.pageIndex == 2 && answers.partinListLiveData.getValue() != null
                && answers.betTaskLiveData.getValue() != null);
        assertEquals(View.VISIBLE, screen.layout_empty.getVisibility());
        // Tapping the empty view finishes the screen.
        tap(screen.layout_empty);
        assertTrue(screen.isFinishing());
    }
}
