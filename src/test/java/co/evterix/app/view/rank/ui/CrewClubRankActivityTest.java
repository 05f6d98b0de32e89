/*
 * Runs the club crew ranking screen under Robolectric against a MockWebServer that answers only
 * the club rank path, records every form body it gets into forms, and returns either a two-crew
 * ranking or, when refuse is set, a ret -1 refusal. joinAClub writes a crew state into the crew
 * cache before each screen is built, and the club id the screen sends comes from that state. The
 * tests check the request form, the header and rows in the adapter, the badge and rank views, that
 * the screen finishes when there is no club id, and the refusal toast.
 */
package co.evterix.app.view.rank.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.RankData;
import crew.cache.CrewStateCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crews of the user's club ranked by distance: the rows in the server's order, the top three
 * with a badge, under a header.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewClubRankActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Every form body the rank endpoint received, in order, so a test can check what the screen
     * sent, or that it sent nothing.
     */
    private final List<String> forms = new ArrayList<>();
    private boolean refuse;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path gets a 404, so only rank requests are answered and recorded.
                if (!request.getPath().endsWith("/rank/club")) {
                    return new MockResponse().setResponseCode(404);
                }
                forms.add(request.getBody().readUtf8());
                if (refuse) {
                    return new MockResponse().setBody("{\"ret\":-1,\"msg\":\"no club\"}");
                }
                // Two crews ranked 1 and 4, one carrying totaldistance and the other avgdistance,
                // with myrank 2.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{\"myrank\":\"2\",\"data\":["
                        + "{\"rank\":\"1\",\"crewid\":\"30\",\"crewname\":\"Hares\",\"province\":\"北京\",\"city\":\"北京\",\"totaldistance\":\"120.5\"},"
                        + "{\"rank\":\"4\",\"crewid\":\"31\",\"crewname\":\"Tortoises\",\"province\":\"河北\",\"city\":\"保定\",\"avgdistance\":\"8\"}]}}");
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
     * Caches a state for crew 31 with the given club id; the no-club test passes an empty id.
     */
    private static void joinAClub(String clubId) {
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 31;
        state.clubid = clubId;
        new CrewStateCache().addState(state);
    }

    @Test
    public void theClubsCrewsAreRankedUnderAHeader() throws Exception {
        joinAClub("5");
        CrewClubRankActivity screen = Robolectric.buildActivity(CrewClubRankActivity.class).setup().get();

        // Three items: the header followed by the two crews.
        waitFor(() -> screen.adapter.getItemCount() == 3);
        // The first form must carry average=1, period=0 and clubid=5, taken from the cached state.
        assertTrue(forms.get(0).contains("average=1") && forms.get(0).contains("period=0") && forms.get(0).contains("clubid=5"));
        assertTrue(screen.adapter.getItems().get(0) instanceof CrewClubRankActivity.HeaderRankItem);
        RankData first = (RankData) screen.adapter.getItems().get(1);
        assertEquals("Hares", first.name);
        assertEquals(1, first.rank);
        // Measuring and laying out creates the view holders, so rows can then be looked up by
        // adapter position.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        View firstRow = screen.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The rank-1 row shows the badge view, while the rank-4 row at position 2 shows the plain
        // rank view.
        assertEquals(View.VISIBLE, firstRow.findViewById(co.evterix.app.R.id.superTip).getVisibility());
        View fourth = screen.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, fourth.findViewById(co.evterix.app.R.id.rank).getVisibility());
    }

    @Test
    public void withoutAClubTheScreenCloses() {
        joinAClub("");
        CrewClubRankActivity screen = Robolectric.buildActivity(CrewClubRankActivity.class).setup().get();

        // With an empty club id, the screen finishes during setup with an error toast and sends no
        // request.
        assertTrue(screen.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(forms.isEmpty());
    }

    @Test
    public void aRefusalIsShownAndTheListStaysEmpty() throws Exception {
        joinAClub("5");
        refuse = true;
        CrewClubRankActivity screen = Robolectric.buildActivity(CrewClubRankActivity.class).setup().get();

        waitFor(() -> "no club".equals(ShadowToast.getTextOfLatestToast()));
        // The toast carries the server's msg; a failed load adds nothing to the adapter, not even
        // the header, so the count is 0.
        assertEquals(0, screen.adapter.getItemCount());
    }
}
