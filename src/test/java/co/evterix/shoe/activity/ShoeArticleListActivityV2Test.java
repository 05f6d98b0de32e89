/*
 * Opens ShoeArticleListActivityV2 against a local MockWebServer and checks what the shoe's article
 * list requests, shows and opens. Setup writes the server's URL into ServerConfig before any
 * activity is built, so the activity's requests reach this server. The test routes a deep link
 * through GRouter, takes the recorded intent and builds the activity from it. It then polls the
 * main looper until the list fragment holds the queued rows, and taps the first row to read the
 * intent it starts.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.fragment.ShoeArticleListFragment;
import co.evterix.talk.activity.TalkDetailActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A shoe's articles ("ShoeArticleListActivityV2" with the shoe's id): the first 20 the server has for it, each opening its article. */
@RunWith(RobolectricTestRunner.class)
public class ShoeArticleListActivityV2Test {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // server.url("/") is the server's base URL, ending in a slash.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theShoesArticlesAreListed() throws Exception {
        // One queued response: MockWebServer hands out enqueued responses in order, so only the
        // first request gets these two articles.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"articleId\":1,\"title\":\"Fly 3 tested\",\"followCnt\":120,"
                + "\"subjectName\":\"Lab\"},{\"articleId\":2,\"title\":\"Fly 3 on trails\",\"showType\":3}]}"));
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, starting an activity only records the intent. getNextStartedActivity
        // takes it so the activity can be built with its extras, here shoe_id=11.
        GRouter.getInstance().startActivity(app, "priradex://ShoeArticleListActivityV2?shoe_id=11");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShoeArticleListActivityV2 activity = Robolectric.buildActivity(ShoeArticleListActivityV2.class, intent).setup().get();
        // Waits up to five seconds for the activity's request to arrive and returns null if none
        // came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        ShoeArticleListFragment list = (ShoeArticleListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The response is parsed off the main thread and reaches the adapter through the main
        // looper. Each round sleeps 20 ms and runs whatever is queued there, for up to 100 rounds
        // (about two seconds), until both rows are in.
        for (int i = 0; i < 100 && list.getAdapter().getData().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // shoeId=11 comes from the deep link, and limit=20 is the page size the activity asks for.
        assertTrue(request.getPath().contains("talk/getByShoeId?shoeId=11&limit=20"));
        assertEquals(2, list.getAdapter().getData().size());
        assertEquals("Fly 3 tested", list.getAdapter().getData().get(0).title);

        // A tapped article opens the article screen with its id (its link used to land on "not_found").
        RecyclerView rows = (RecyclerView) list.getView();
        // Nothing lays out the list in this test, so it is measured and laid out at 1080 by 2000
        // to create the row views that getChildAt returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).performClick();
        // The row's click starts the article screen from the activity, so the intent is read from
        // the activity's shadow.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalkDetailActivity.class.getName(), article.getComponent().getClassName());
        // The extra is the string "1", although articleId came from the server as the number 1.
        assertEquals("1", article.getStringExtra("article_id"));
    }
}
