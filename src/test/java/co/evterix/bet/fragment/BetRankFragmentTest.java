/*
 * Adds the ranking fragment for class 31 to a bare host activity and checks the rows it builds
 * from two requests. dataType=2 gives the user's own entry, and dataType=1 with page 1 gives the
 * ranked runners. The user's entry is placed first, and each row's progress is completeNum over 4.
 * With both replies empty, the empty view shows instead.
 */
package co.evterix.bet.fragment;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.bet.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A class's ranking page: the user's own place first, then the runners with their check-ins of the
 * class's runs; a class nobody ranks in shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class BetRankFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Ranked runners, one at rank 1 and one at rank 4; a test may replace this before opening.
     */
    private String ranks = "[{\"uid\":7,\"rank\":1,\"completeNum\":4,\"nick\":\"Ann\"},{\"uid\":9,\"rank\":4,\"completeNum\":2,\"nick\":\"Bo\"}]";
    /**
     * The user's own entry, also at rank 4, which its row shows as a label rather than a number.
     */
    private String mine = "[{\"uid\":5,\"rank\":4,\"completeNum\":3,\"nick\":\"Me\"}]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/class/rank?classId=31&dataType=1&pageNum=1")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + ranks + "}");
                }
                if (request.getPath().startsWith("/class/rank?classId=31&dataType=2")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + mine + "}");
                }
                // Any other request gets an empty list.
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

    private static BetRankFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A container with a generated id gives the fragment a place to be added, since a bare
        // FragmentActivity has no layout.
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        // The 31 matches the classId the dispatcher answers; the 4 is the denominator of each
        // row's progress.
        BetRankFragment page = BetRankFragment.newInstance(31, 21, 4, 0);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        return page;
    }

    /**
     * Lays the list out tall enough for every row, then joins each row's rank, nickname and
     * progress with a vertical bar.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvRank)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvNickName)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvProgressDesc)).getText());
        }
        return rows;
    }

    @Test
    public void showsTheUsersPlaceFirstThenTheRunners() throws Exception {
        BetRankFragment page = open();
        // The user's own entry plus 2 runners gives 3 items.
        waitFor(() -> page.adapter.getDataCount() == 3);
        // The first place shows its medal in place of the number.
        assertEquals(List.of("我|Me|3/4", "|Ann|4/4", "4|Bo|2/4"), rows(page.getRecyclerView()));
        assertEquals(View.GONE, page.layout_no_rank.getVisibility());
        // A page of fewer than 10 is the last one.
        assertEquals(2, page.page);
    }

    @Test
    public void aClassNobodyRanksInShowsTheEmptyView() throws Exception {
        ranks = "[]";
        // Both sources are empty, so the fragment has nothing to list.
        mine = "[]";
        BetRankFragment page = open();
        // The page counter reaching 2 marks the first load as done, since there is no item count
        // to wait for.
        waitFor(() -> page.page == 2);
        assertEquals(View.VISIBLE, page.layout_no_rank.getVisibility());
    }
}
