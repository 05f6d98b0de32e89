/*
 * Drives the follow-suggestion step of sign-up against a local MockWebServer whose dispatcher
 * answers every request and logs its path and form body into forms. Each test first sets
 * followsAnswer, then opens the screen through the router with a query. The screen loads
 * suggestions for the given sportIds, follows them all on next and routes on to the gift package
 * with the same formType. A failed load switches to the empty page and shows the server's message
 * as a toast.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SelectFollowActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each entry is "path body" in arrival order. The dispatcher runs on the server's thread, so a
     * copy-on-write list lets the test read it without races.
     */
    private final List<String> forms = new CopyOnWriteArrayList<>();
    /**
     * Set before open() and read by the server thread when the follows request arrives, so it is
     * volatile to make the test's write visible there.
     */
    private volatile String followsAnswer;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Logged before routing, so every request (the follows load as well as doFollows)
                // takes the next index.
                forms.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().contains("/suggest/follows")) {
                    return new MockResponse().setBody(followsAnswer);
                }
                // Any other path, such as doFollows, gets a success whose data is null.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        // Every API call of the screen goes to the local server. save() persists the config so
        // code that reloads it sees the same host.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private SelectFollowActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        // Routing the deep link builds the intent and its extras the way the program does. The
        // started intent is then taken off the application's shadow and used to create the
        // activity.
        GRouter.getInstance().startActivity(app, "priradex://select_follow?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SelectFollowActivity.class, intent).setup().get();
    }

    @Test
    public void theSuggestedRunnersAreFollowedThenTheGiftPackageOpens() throws Exception {
        followsAnswer = "{\"ret\":0,\"msg\":\"\",\"data\":[{\"uid\":3,\"nick\":\"Ann\"},{\"uid\":7,\"nick\":\"Bob\"}]}";
        SelectFollowActivity activity = open("sportIds=1,2&formType=2");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        // The form body is URL-encoded, so the comma in "1,2" arrives as %2C.
        assertTrue(forms.get(0), forms.get(0).endsWith("/suggest/follows sportIds=1%2C2"));

        tap(activity.findViewById(R.id.btn_next));
        // Two requests: index 0 is the suggestion load, index 1 is the follow-all call made by the
        // next button.
        waitFor(() -> forms.size() == 2);
        // Both suggested uids, 3 and 7, are sent in list order.
        assertTrue(forms.get(1), forms.get(1).endsWith("/suggest/doFollows uids=3%2C7"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        android.net.Uri next = shadowOf(activity).getNextStartedActivity().getData();
        // The next screen is started by URI, so its route host and query are checked rather than a
        // component class.
        assertEquals(String.valueOf(next), "tick_package", next.getHost());
        assertEquals("2", next.getQueryParameter("formType"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyPageAndTheServersMessage() throws Exception {
        followsAnswer = "{\"ret\":1,\"msg\":\"busy\"}";
        SelectFollowActivity activity = open("sportIds=1&formType=2");
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        // A ret of 1 is a failure: the fixed network-error text is shown on the empty page, not
        // the server's msg.
        assertEquals("网络出问题了", ((TextView) activity.findViewById(R.id.tv_content1)).getText().toString());
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
