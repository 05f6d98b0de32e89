package co.evterix.app.ui.marathon.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.ui.marathon.fragment.MarathonCommentListFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A race's comments ("marathon_comment_list"): all of them, the hot ones first, and the user's own,
 * which the user may delete; a comment's useful count likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonCommentListActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<HttpUrl> asked = new CopyOnWriteArrayList<>();
    private long hotDelayMs;

    private static String comment(int id, int eventId, String nick, String content, int useCount) {
        return "{\"id\":" + id + ",\"eventId\":" + eventId + ",\"uid\":5,\"nick\":\"" + nick + "\",\"content\":\""
                + content + "\",\"useCount\":" + useCount + "}";
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                asked.add(url);
                String path = url.encodedPath();
                if (path.endsWith("/race/getHotComment")) {
                    return new MockResponse().setBodyDelay(hotDelayMs, TimeUnit.MILLISECONDS)
                            .setBody("{\"ret\":0,\"data\":[" + comment(1, 20, "Ann", "Best course", 9) + "]}");
                }
                if (path.endsWith("/race/getNewComment")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[" + comment(2, 21, "Bo", "Windy", 0) + ","
                            + comment(3, 22, "Cy", "Hilly", 1) + "]}");
                }
                if (path.endsWith("/user/getUserRaceNewComment")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[" + comment(4, 23, "Me", "My first", 0) + "]}");
                }
                if (path.endsWith("/user/upLike") || path.endsWith("/user/delUserRaceCommentsOrRun")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404);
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

    private static MarathonCommentListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://marathon_comment_list?raceId=9&cnName=Harbour%20Marathon&comments=3");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MarathonCommentListActivity.class, intent).setup().get();
    }

    /** The list of the screen's page at index (0: all comments, 1: the user's). */
    private static RecyclerView list(MarathonCommentListActivity screen, int index) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof MarathonCommentListFragment && page.getArguments().getInt("index") == index) {
                return ((SwipeRefreshRecyclerView) page.getView().findViewById(R.id.swipe_layout)).getRootListView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allCommentsShowTheHotOneFirstAndTheUsersOwnTheirs() throws Exception {
        MarathonCommentListActivity screen = open();
        assertEquals("Harbour Marathon", screen.getTitleView().getText().toString());

        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 3);
        RecyclerView all = list(screen, 0);
        assertEquals("Best course", text(row(all, 0), R.id.tv_comment_content));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.tv_comment_hot).getVisibility());
        assertEquals("Windy", text(row(all, 1), R.id.tv_comment_content));
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.tv_comment_hot).getVisibility());
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.tv_comment_delete).getVisibility());

        waitFor(() -> list(screen, 1).getAdapter().getItemCount() == 1);
        assertEquals("My first", text(row(list(screen, 1), 0), R.id.tv_comment_content));
        HttpUrl hot = asked.stream().filter(u -> u.encodedPath().endsWith("/race/getHotComment")).findFirst().get();
        assertEquals("9", hot.queryParameter("raceId"));
        assertEquals("5", hot.queryParameter("limit"));
    }

    @Test
    public void hotCommentsArrivingAfterTheNewestKeepTheNewestBelowThem() throws Exception {
        hotDelayMs = 300;
        MarathonCommentListActivity screen = open();

        waitFor(() -> asked.stream().anyMatch(u -> u.encodedPath().endsWith("/race/getNewComment"))
                && list(screen, 0).getAdapter().getItemCount() == 2);
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 3);
        RecyclerView all = list(screen, 0);
        assertEquals("Best course", text(row(all, 0), R.id.tv_comment_content));
        assertEquals("Windy", text(row(all, 1), R.id.tv_comment_content));
        assertEquals("Hilly", text(row(all, 2), R.id.tv_comment_content));
    }

    @Test
    public void tappingTheUsefulCountLikesTheComment() throws Exception {
        MarathonCommentListActivity screen = open();
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 3);

        tap(row(list(screen, 0), 1).findViewById(R.id.tv_comment_use_count));

        waitFor(() -> "1".equals(text(row(list(screen, 0), 1), R.id.tv_comment_use_count)));
        assertTrue(row(list(screen, 0), 1).findViewById(R.id.tv_comment_use_count).isSelected());
        HttpUrl like = asked.stream().filter(u -> u.encodedPath().endsWith("/user/upLike")).findFirst().get();
        assertEquals("2", like.queryParameter("commentId"));
    }

    @Test
    public void deletingTheUsersCommentAsksTheServerAndDropsTheRow() throws Exception {
        MarathonCommentListActivity screen = open();
        waitFor(() -> list(screen, 1).getAdapter().getItemCount() == 1);

        tap(row(list(screen, 1), 0).findViewById(R.id.tv_comment_delete));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        waitFor(() -> list(screen, 1).getAdapter().getItemCount() == 0);
        HttpUrl delete = asked.stream().filter(u -> u.encodedPath().endsWith("/user/delUserRaceCommentsOrRun")).findFirst().get();
        assertEquals("9", delete.queryParameter("raceId"));
        assertEquals("23", delete.queryParameter("eventId"));
    }
}
