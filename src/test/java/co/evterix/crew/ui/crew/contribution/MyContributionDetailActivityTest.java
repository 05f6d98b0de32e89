/*
 * Shows the signed-in user's weekly contribution and history for crew 7. As leader, the user then
 * switches to another tier through a dialog and the heading row follows that tier. A local server
 * serves the score, paged history, the user's tiers and crew info. The test seeds the login, a
 * role-9 state and the cached crew name before building the screen from an intent. It then reads
 * rows through a layout helper and digs the tier list out of the dialog's views.
 */
package co.evterix.crew.ui.crew.contribution;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.LoginUserHolder;
import app.core.crew.manager.CrewStateHelper;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user's contribution in a crew (opened from the crew home's "more" menu): this week's score,
 * its history, and, for the leader, another tier's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyContributionDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Stays null for any unlisted path, which then gets a 404.
                String data = null;
                if (path.endsWith("/contribution/getUserWeekScore")) {
                    data = "{\"score\":40,\"rank\":2}";
                } else if (path.endsWith("/contribution/getUserHistoryList")) {
                    // Only the request whose body contains "page=1&" gets a history entry. Any
                    // other page gets an empty list, so paging stops after one entry.
                    data = request.getBody().readUtf8().contains("page=1&") ? "[{\"remark\":\"Ran 10 km\",\"score\":10}]" : "[]";
                } else if (path.endsWith("/structure/getUserCrewLevel")) {
                    // Two tiers of crew 7: node 0, named as the crew, and node 12, "North node".
                    // The dialog's item 1 is node 12.
                    data = "[{\"crewId\":7,\"nodeId\":0,\"nodeName\":\"Lake Runners\"},{\"crewId\":7,\"nodeId\":12,\"nodeName\":\"North node\"}]";
                } else if (path.endsWith("/structure/getCrewInfo")) {
                    data = "{\"crewid\":7,\"nodeId\":12,\"crewname\":\"North node\"}";
                }
                return data == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Clears the uid set inside the test, since LoginUserHolder is shared.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Lays the list out at 1080 by 5000 so every row has a view. Returns the row's title and
     * content joined by "|".
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    @Test
    public void showsTheWeeksScoreAndHistoryAndTheLeaderChoosesAnotherTier() throws Exception {
        LoginUserHolder.getInstance().uid = 5;
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = 9;
        new CrewStateCache().addState(state);
        // The cached name "Lake Runners" is the heading before any tier is chosen.
        CrewV2 crew = new CrewV2(7);
        crew.crewname = "Lake Runners";
        new CrewDbCache().saveCrew(crew);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContributionDetailActivity.class);
        intent.putExtra("crewId", 7);
        intent.putExtra("nodeId", 0);
        MyContributionDetailActivity screen = Robolectric.buildActivity(MyContributionDetailActivity.class, intent).setup().get();
        RecyclerView list = screen.mSwipeRefreshRecyclerView.getRootListView();
        // Waits for two rows: the week row, with score 40 and rank 2 in its content, and the one
        // history entry.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 0).endsWith("40，第 2 名"));
        assertEquals("Lake Runners|本周贡献 40，第 2 名", row(list, 0));
        assertEquals("Ran 10 km|10", row(list, 1));

        // The week row's action button opens the tier dialog; the wait below covers its
        // asynchronous loading.
        tap(list.getChildAt(0).findViewById(R.id.tv_action));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView tiers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tiers.performItemClick(null, 1, 1);

        // Choosing item 1 makes CrewStateHelper's node 12, and the heading then takes
        // getCrewInfo's name for that node.
        waitFor(() -> CrewStateHelper.getInstance().getNodeId() == 12);
        assertEquals("North node", row(list, 0).split("\\|")[0]);
    }

    /**
     * Depth-first search that returns the first ListView in pre-order, or null if the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
