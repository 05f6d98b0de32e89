/*
 * Points the API host at a local MockWebServer, opens the message settings from settings, and
 * checks what a switch tap sends and how the switches follow the reply. The SettingInfo singleton
 * is seeded with praise 0, review 1, interactive 1. The queued reply holds praise 1, interactive
 * 1, review 0, so local and server values can be told apart in each check. Requests are taken with
 * a five-second limit, and the main looper is polled until the reply reaches the switches. The
 * second tap shows that the next form is built from what the first reply left, not from what was
 * sent.
 */
package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.bean.SettingInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import app.agreement.FunctionAgreement;
import co.evterix.app.R;
import co.evterix.app.ui.more.setting.SettingActivity;
import co.evterix.app.ui.more.setting.SettingActivityTest;

/**
 * The message settings: a switch turned on is sent to the server with the others, and the switches
 * then show what the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class MessageSettingActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Fetching the application first makes sure it exists before ServerConfig is changed and
        // saved.
        RuntimeEnvironment.getApplication();
        server.start();
        // The started server's base url, ending in "/", is saved as the API server, so the
        // screens' requests reach this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // uid 42 signs a user in. stop sets it back to 0 for later tests.
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Polls at most 100 times, 50 ms apart (about five seconds), idling the main looper each round
     * so callbacks posted from the network thread run. On timeout it returns without failing, so
     * the assertion after it reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSwitchTurnedOnIsSavedAndTheServersSwitchesShow() throws Exception {
        SettingInfo.shareInstance().getSocialSetting().setPraise(0);
        SettingInfo.shareInstance().getSocialSetting().setReview(1);
        SettingInfo.shareInstance().getSocialSetting().setInteractive(1);
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"pushswitch\":{\"praise\":1,\"interactive\":1,\"review\":0}}"));
        FunctionAgreement.setAgreed(true);
        SettingActivity settings = SettingActivityTest.openSettings();
        MessageSettingActivity screen = SettingActivityTest.next(settings, settings.findViewById(R.id.btn_setting_message), MessageSettingActivity.class);
        // Just after opening, review shows on, taken from the seeded local 1 since no request has
        // been answered yet.
        assertTrue(screen.tb_review_switch.isToggleOn());

        screen.tb_praise_switch.performClick();

        // takeRequest waits up to five seconds and returns null if nothing arrived. A missing
        // request then fails on the next line.
        RecordedRequest saved = server.takeRequest(5, TimeUnit.SECONDS);
        String form = saved.getBody().readUtf8();
        assertTrue(form, saved.getPath().startsWith("/message/setting"));
        // The tapped praise=1 goes out together with the seeded interactive=1 and review=1, so the
        // form carries all three switches, not only the changed one. The form is printed on
        // failure.
        assertTrue(form, form.contains("praise=1") && form.contains("interactive=1") && form.contains("review=1"));
        // Review goes off only once the reply's review 0 has been handled on the main thread,
        // which is why the test waits here.
        idleUntil(() -> !screen.tb_review_switch.isToggleOn());
        assertFalse(screen.tb_review_switch.isToggleOn());
        assertTrue(screen.tb_praise_switch.isToggleOn());
        // The reply also overwrote review in the shared SettingInfo, not just on the switch.
        assertEquals(0, SettingInfo.shareInstance().getSocialSetting().getReview());

        // the next switch sends what the server keeps, not what was sent before
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\"}"));
        // This queued reply has no pushswitch. The form must still carry review=0 kept from the
        // earlier reply.
        screen.tb_atme_switch.performClick();
        String next = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(next, next.contains("review=0"));
    }
}
