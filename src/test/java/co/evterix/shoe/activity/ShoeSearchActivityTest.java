/*
 * Opens the shoe search through the router's shoe_search URL, types a keyword, and fires the
 * keyboard's search action. It then checks the request's query string, the listed result and its
 * click, or the toast for a failed search. Each test queues one answer on a MockWebServer that
 * ServerConfig points at.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The shoe search ("shoe_search", as the brand list asks for it): a keyword's shoes, or the server's error. */
@RunWith(RobolectricTestRunner.class)
public class ShoeSearchActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The router only records the intent on the application; the activity is built from that
     * intent.
     */
    private ShoeSearchActivity search(String keyword) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_search");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShoeSearchActivity activity = Robolectric.buildActivity(ShoeSearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText(keyword);
        // Fires IME_ACTION_SEARCH as the keyboard would; the method returns without waiting for
        // the answer.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    /**
     * Polls up to 200 times at 20 ms, about 4 s, pumping the main looper. If the condition never
     * holds it returns anyway, and the asserts then report the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aKeywordsShoesAreListedAndOneOpensItsPage() throws Exception {
        // This answer uses snake_case fields, shoe_id, shoe_name and brand_name.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoe_id\":11,\"shoe_name\":\"Fly 3\",\"brand_name\":\"Aero\"}]}"));
        ShoeSearchActivity activity = search("fly");
        // Blocks the test thread for up to 5 s until the request reaches the server.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // The keyword comes with brandId 0, sortType 0 and the first page of 20.
        assertTrue(request.getPath().contains("search/getShoeSearch?keyword=fly&brandId=0&sortType=0&pageNum=1&pageSize=20"));
        assertEquals(1, list.getAdapter().getItemCount());

        // a found shoe opens its page
        list.measure(0, 0);
        // Measured with unspecified specs and then laid out, the list creates child 0 so it can be
        // clicked.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent shoe = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoeDetailActivityV2.class.getName(), shoe.getComponent().getClassName());
        // The found shoe's shoe_id 11 becomes the int extra of the detail intent.
        assertEquals(11, shoe.getIntExtra("shoe_id", 0));
    }

    @Test
    public void aFailedSearchSaysWhy() throws Exception {
        // A ret of 1 marks the failure; its msg should come back as the toast text.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"搜索太频繁\"}"));
        search("fly");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("搜索太频繁", ShadowToast.getTextOfLatestToast());
    }
}
