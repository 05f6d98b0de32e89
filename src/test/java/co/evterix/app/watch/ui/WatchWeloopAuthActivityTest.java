/*
 * Robolectric test of the second platform's authorisation screen against a MockWebServer. Setup
 * points the API at the server and first fetches an empty bind list through BindViewModel, so the
 * test starts unbound. It then takes that request off the server. The test queues three replies
 * and returns a code from the web screen. It checks the bind request, the connected state and the
 * sync request sent after the sync button is clicked.
 */
package co.evterix.app.watch.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.watch.entity.OpenBindModel;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Observer;

/**
 * The Weloop authorisation screen: the web page hands back a code, the screen binds it on the
 * server and then syncs the watch's runs.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchWeloopAuthActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Nothing bound yet: the bindings last fetched are kept for every screen, an earlier list may have held Weloop's.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        // A one-element array lets the anonymous observer set a flag that the enclosing method can
        // read.
        boolean[] fetched = {false};
        new BindViewModel().fetchBindInfo(new Observer<OpenBindModel>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(OpenBindModel model) { fetched[0] = true; }
        });
        // The fetch completes on another thread, so the flag is awaited before the bind state is
        // read.
        waitFor(() -> fetched[0]);
        // The check uses a fresh BindViewModel, so the empty result has to be held outside the
        // instance that fetched it.
        assertFalse(new BindViewModel().isPlatformBound("weloop"));
        // The fetch's request is taken off the server here, so later takeRequest calls see only
        // the screen's own requests.
        server.takeRequest();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theCodeFromTheWebPageBindsWeloopAndItsRunsSync() throws Exception {
        // Three replies are queued in order for the three requests the test expects: the bind
        // call, the bind-info fetch after it and the watch sync.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"userShoeId\":0}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"weloopinfo\":{\"userShoeId\":0}}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        WatchWeloopAuthActivity activity = Robolectric.buildActivity(WatchWeloopAuthActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.tv_device_info);
        assertEquals(activity.getString(R.string.device_info), info.getText().toString());

        activity.findViewById(R.id.btn_device_auth).performClick();
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceAuthWebActivity.class.getName(), web.intent.getComponent().getClassName());
        assertTrue(web.intent.getStringExtra("url").startsWith("https://open.weloop.cn/oauth2/authorize"));
        // Only a code comes back from this web screen, with no user id.
        shadowOf(activity).receiveResult(web.intent, Activity.RESULT_OK, new Intent().putExtra("code", "c-42"));

        RecordedRequest bind = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/open/bindCode", bind.getPath());
        // The body carries type and code only, in that order.
        assertEquals("type=weloop&code=c-42", bind.getBody().readUtf8());
        waitFor(() -> activity.getString(R.string.device_connected).contentEquals(info.getText()));
        assertEquals(activity.getString(R.string.device_connected), info.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_device_sync).getVisibility());

        activity.findViewById(R.id.btn_device_sync).performClick();
        // One request is skipped here; with only three replies queued, the server has seen the
        // bind call and one more call before the sync.
        server.takeRequest(10, TimeUnit.SECONDS);
        RecordedRequest sync = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/run/watch/synchronize?watchType=weloop", sync.getPath());
        // The toast is awaited because the sync reply is handled after the click returns.
        waitFor(() -> activity.getString(R.string.device_already_sync).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.device_already_sync), ShadowToast.getTextOfLatestToast());
    }
}
