/*
 * Checks the subject article screen opened by route with subject_id 1 and is_event_article 1.
 * Responses are queued on a local MockWebServer rather than chosen by path, so each queued body
 * answers the next request whatever its path. The first test checks the request path and page
 * size, the top title, the list fragment's two rows, and that tapping a row starts the detail
 * activity with that article's id. The second checks that recreating the screen leaves one list
 * fragment and asks for the first page again.
 */
package co.evterix.talk.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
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

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.other.R;
import co.evterix.other.fragment.PriradexTalkFragmentV2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The race news ("talk_main" with subject_id and is_event_article, from the events' "more"):
 * the subject's articles, each row opening its article.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkMainActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // No dispatcher is set, so answers come from the queue each test fills, in order.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theSubjectsArticlesAreListed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"articleId\":11,\"title\":\"Spring marathon\","
                + "\"subTitle\":\"Sign-up opens\"},{\"articleId\":12,\"title\":\"Trail news\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://talk_main?subject_id=1&is_event_article=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        TalkMainActivity screen = Robolectric.buildActivity(TalkMainActivity.class, intent).setup().get();

        // takeRequest waits up to 5 seconds; the first request asks for page 1 with a page size of
        // 20 and passes both route parameters through.
        assertEquals("/talk/getBySubjectId?subject_id=1&is_event_article=1&page=1&pagesize=20",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("赛事资讯", ((TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());
        // The article list is the PriradexTalkFragmentV2 placed in fragment_container.
        PriradexTalkFragmentV2 page = (PriradexTalkFragmentV2) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> page.adapter.getItemCount() == 2);

        // The whole row is the article's link: tapping it opens the article's detail.
        RecyclerView list = (RecyclerView) page.getView();
        // A view holder exists only once the row is laid out, so the test waits for it before
        // reading itemView.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A positive height shows the row was actually laid out before it is clicked.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is article 11, so that id is expected in the article_id extra.
        assertEquals(11, detail.getIntExtra("article_id", 0));
    }

    @Test
    public void aRecreatedScreenShowsOneListOfItsSubject() throws Exception {
        // Two empty pages are queued, one for the first creation and one for the screen after
        // recreate.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://talk_main?subject_id=1&is_event_article=1");
        ActivityController<TalkMainActivity> screen = Robolectric.buildActivity(TalkMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Takes the first request so the next takeRequest returns the one made after recreate.
        server.takeRequest(5, TimeUnit.SECONDS);

        screen.recreate();
        // Exactly one list fragment is expected after recreate; a restored fragment plus a newly
        // added one would count 2.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PriradexTalkFragmentV2).count());
        assertEquals("/talk/getBySubjectId?subject_id=1&is_event_article=1&page=1&pagesize=20",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
