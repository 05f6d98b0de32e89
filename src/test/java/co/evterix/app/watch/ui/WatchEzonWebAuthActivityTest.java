/*
 * Robolectric tests of one platform's web authorisation flow, run against a MockWebServer that
 * setup makes the app's saved API server. The first test taps the auth button and captures the
 * intent for the web screen. It then queues two server replies and returns a code and user id as
 * the activity result. Finally it checks the bind request body, the bind-info request that follows
 * and the connected state. The second test checks that the auth page and its redirect address are
 * HTTPS, and that the web screen's WebViewClient catches the redirect and returns the user id.
 */
package co.evterix.app.watch.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** EZON's account: its web page hands back a code and user id, which bind the platform. */
@RunWith(RobolectricTestRunner.class)
public class WatchEzonWebAuthActivityTest {
    /**
     * One server per test instance; JUnit makes a new instance for each test, so each test gets a
     * fresh server and request queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        // The base URL is the server's root, and save persists it so the app's calls go to the
        // local server for this test.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Shutting down frees the port and fails any call still waiting on the server.
        server.shutdown();
    }

    @Test
    public void theCodeFromTheWebPageBindsEzon() throws Exception {
        WatchEzonWebAuthActivity activity = Robolectric.buildActivity(WatchEzonWebAuthActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.tv_device_info);
        assertEquals(activity.getString(R.string.device_info), info.getText().toString());

        activity.findViewById(R.id.btn_device_auth).performClick();
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceAuthWebActivity.class.getName(), web.intent.getComponent().getClassName());
        // The web screen is given its title as a plain string extra.
        assertEquals(activity.getString(R.string.ezon_auth), web.intent.getStringExtra("title"));

        // Replies are served in the order queued. The first answers the bind call. The second
        // answers the bind-info fetch after it, and because it carries this platform's info, the
        // screen shows connected.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"ezoninfo\":{\"userShoeId\":0}}}"));
        shadowOf(activity).receiveResult(web.intent, Activity.RESULT_OK,
                new Intent().putExtra("code", "c-7").putExtra("user_id", "u-9"));
        // The bind body is form-encoded as type, userId and code, with userId and code taken from
        // the result extras.
        assertEquals("type=ezon&userId=u-9&code=c-7", server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        // takeRequest waits up to 10 seconds for each request and returns them in arrival order,
        // so this second request is the bind-info fetch.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/open/bindInfo"));
        waitFor(() -> activity.getString(R.string.device_connected).contentEquals(info.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_device_sync).getVisibility());
    }

    /** The authorisation page and the address it sends the code back to are HTTPS, and that address hands the code on. */
    @Test
    public void theAuthPageAndItsRedirectAreHttps() {
        WatchEzonWebAuthActivity activity = Robolectric.buildActivity(WatchEzonWebAuthActivity.class).setup().get();
        activity.findViewById(R.id.btn_device_auth).performClick();
        Intent toWeb = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The web page's address is passed as the url extra; its redirect_uri query parameter is
        // where the code is sent back.
        Uri page = Uri.parse(toWeb.getStringExtra("url"));
        assertEquals("https", page.getScheme());
        String back = page.getQueryParameter("redirect_uri");
        // The redirect is passed as the failure message, so a wrong scheme shows the address
        // itself.
        assertTrue(back, back.startsWith("https://"));

        // The web screen is built from the same intent that the auth screen started, so it loads
        // the same page address.
        DeviceAuthWebActivity web = Robolectric.buildActivity(DeviceAuthWebActivity.class, toWeb).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // shouldOverrideUrlLoading returns true for the redirect address, which means the web
        // screen handles that URL itself instead of loading it. It then sets its result with the
        // user id from the query.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, back + "?code=c-7&user_id=u-9"));
        assertEquals("u-9", shadowOf(web).getResultIntent().getStringExtra("user_id"));
    }
}
