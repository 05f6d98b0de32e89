/*
 * Tests the crew member search screen against a Dispatcher that records the form bodies of search
 * and set-manager requests in two lists and answers user info lookups with a fixed nick. Setup
 * logs in uid 5 and caches a state for crew 7 with role 9 and node 2; these supply the operator
 * half of a manager change. A search is typed and sent through the search button, and the found
 * uid 21 is shown as Ann once the info request returns. A long press then opens the member menu,
 * and picking an item is expected to send the change and run the search again.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Searching a crew's members (route "crew_member_search"): the members found show by name; the
 * leader of a multi-tier crew may make a member a manager, after which the search runs again.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewMemberSearchActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Request bodies are kept in arrival order; the size of searches shows whether the search ran
     * a second time after a change.
     */
    private final List<String> searches = new ArrayList<>();
    private final List<String> changes = new ArrayList<>();
    /**
     * The default result is one member, uid 21, marked canOpt with target node 4. A test may
     * replace it with an empty array before searching.
     */
    private String found = "[{\"uid\":21,\"role\":0,\"canOpt\":true,\"endNodeid\":4}]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                if (path.endsWith("/user/searchCrewMembers")) {
                    searches.add(request.getBody().readUtf8());
                    data = found;
                } else if (path.endsWith("/user/info/list")) {
                    data = "[{\"uid\":21,\"nick\":\"Ann\"}]";
                } else if (path.endsWith("/structure/setNodeAdmin")) {
                    changes.add(request.getBody().readUtf8());
                    // The data is spliced into the envelope as raw JSON, so a string result needs
                    // its own quotes.
                    data = "\"ok\"";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // LoginUserHolder is reached through getInstance, so the uid set here is reset in stop().
        LoginUserHolder.getInstance().uid = 5;
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = 9;
        state.nodeId = 2;
        new CrewStateCache().addState(state);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * The route asks for crew 7 with isMulti=true. The keyword goes into et_search and the search
     * view is tapped, so the request starts the way a user would start it.
     */
    private static CrewMemberSearchActivity search(String keyword) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_member_search?crewId=7&isMulti=true");
        Intent intent = shadowOf(app).getNextStartedActivity();
        CrewMemberSearchActivity screen = Robolectric.buildActivity(CrewMemberSearchActivity.class, intent).setup().get();
        screen.et_search.setText(keyword);
        tap(screen.findViewById(R.id.tv_search));
        return screen;
    }

    @Test
    public void theLeaderMakesAFoundMemberAManager() throws Exception {
        CrewMemberSearchActivity screen = search("Ann");
        RecyclerView list = screen.rv_crew_search;
        // The adapter may be absent until results arrive, hence the null check inside the wait.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(searches.get(0), searches.get(0).contains("crewId=7") && searches.get(0).contains("keyword=Ann"));
        // The name shows only after the user info request maps uid 21 to Ann, so the layout and
        // the text check repeat inside the wait instead of running once.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            return "Ann".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_member_name)).getText());
        });

        list.getChildAt(0).performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The menu has three items in this order, and index 1 is the manager appointment picked
        // below.
        assertEquals(Arrays.asList("任命为副团长", "任命为管理员", "移出跑团"), menu.getItems());
        // The selection callback is called directly with a throwaway View instead of clicking a
        // rendered item.
        menu.onItemSelected(menu, new android.view.View(screen), 1, "任命为管理员", false);
        // Both conditions must hold: the change was sent, and the search ran a second time.
        waitFor(() -> changes.size() == 1 && searches.size() == 2);
        // crewId 7, optNodeId 2 and optUid 5 come from the cached state and the login;
        // targetNodeId 4 and targetUid 21 come from the search result.
        assertEquals("crewId=7&optNodeId=2&optUid=5&targetNodeId=4&targetUid=21", changes.get(0));
    }

    @Test
    public void aSearchThatFindsNobodySaysSo() throws Exception {
        // With an empty result, the screen is expected to show the not-found toast ("没有找到该成员").
        found = "[]";
        search("Zed");
        waitFor(() -> "没有找到该成员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
