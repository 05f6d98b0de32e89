/*
 * Checks that opening another user's page through the router fills the about tab with that user's
 * best-record counts. A local MockWebServer answers the profile and best-record requests, and
 * setup points the API host at it. The viewer is signed in as uid 5 and opens uid 9, so the page
 * shows someone else's records. The assertions then wait until the counts from the best-record
 * reply reach the tab's views.
 */
package co.evterix.middleware.fragment.user;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.middleware.R;
import co.evterix.middleware.activity.user.UserActivityV2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user page's "about" tab shows the user's best records that the server gives for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAboutFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Requests are matched by path. The profile reply gives gender 2. The best-record reply is
        // sent only when the query names uid 9, so a page that asked for the wrong user would
        // never show the counts.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("user.aspx")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"user\":{\"uid\":9,\"nick\":\"Nine\",\"gender\":2}}");
                }
                if (path.startsWith("/run/userbest") && path.contains("toUid=9")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"fullCount\":2,\"halfCount\":3,\"tenCount\":5}}");
                }
                // Every other request gets a success with null data, so the page's other calls
                // finish without content instead of failing.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}");
            }
        });
        server.start();
        // The server's own root URL becomes the API host and is saved, so the app's requests reach
        // the dispatcher above.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        // The signed-in uid is reset so that later tests do not start as user 5.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theAboutTabShowsTheUsersMarathonCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page is opened through the router's URI. The test then builds the page from the
        // intent the router started, which tests the route as well.
        GRouter.getInstance().startActivity(app, "priradex://user?uid=9");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserActivityV2 page = Robolectric.buildActivity(UserActivityV2.class, intent).setup().get();
        UserAboutFragment about = page.aboutFragment;

        // The wait is for the half count of 3 from the reply. The full count of 2 comes in the
        // same response body, so it is asserted without a second wait, along with the "she" label
        // expected for a gender-2 user.
        waitFor(() -> "3".contentEquals(about.recordBest.tvHalfMarathonNum.getText()));
        assertEquals("2", about.recordBest.tvFullMarathonNum.getText().toString());
        assertEquals(page.getString(R.string.record_statis_she_have_run), about.recordBest.tv_has_run.getText().toString());
    }
}
