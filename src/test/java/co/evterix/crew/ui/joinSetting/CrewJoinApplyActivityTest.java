/*
 * Drives the join settings screen against a MockWebServer whose dispatcher answers the autopass
 * config read and the set-password call, and records the body of the latter. Each test opens the
 * settings for crew 7, waits for the auto-pass row, then starts the password pad through
 * openPasswordSetting and builds it from the captured for-result Intent. The success test hands
 * the pad's result back to the settings screen by hand through receiveResult. The dispatcher reads
 * setPasswordAnswer at request time, so the refusal test changes it before typing.
 */
package co.evterix.crew.ui.joinSetting;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.crew.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A crew's join settings (opened from the crew home's "more" menu) and the four-digit pad that
 * sets the auto-pass password.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewJoinApplyActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Success by default; dispatch reads it when the set-password request arrives, so a test may
     * overwrite it before typing.
     */
    private String setPasswordAnswer = "{\"ret\":0,\"data\":\"ok\"}";
    /**
     * Written on the server's dispatch thread and read after waitFor; it stays null until a
     * set-password request arrives.
     */
    private String sentPassword;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The first test expects the password info row hidden while the config holds this
                // empty password.
                if (path.endsWith("/crew-config-autopass")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"autopass_status\":1,\"autopass_psw\":\"\"}}");
                }
                if (path.endsWith("/crew-config-autopass-setpsw")) {
                    sentPassword = request.getBody().readUtf8();
                    return new MockResponse().setBody(setPasswordAnswer);
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The API host is pointed at the local server and saved before any screen starts, so the
        // screens' requests reach this dispatcher.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Blocks, through the waitFor shared from WithdrawActivityTest, until the auto-pass row is
     * visible, so callers act on a screen that has drawn its settings.
     */
    private static CrewJoinApplyActivity openSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewJoinApplyActivity.class);
        intent.putExtra("crewid", 7);
        intent.putExtra("nodeid", 0);
        CrewJoinApplyActivity screen = Robolectric.buildActivity(CrewJoinApplyActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.rl_auto_pwd).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static CrewPasswordSettingActivity openPad(CrewJoinApplyActivity screen) {
        CrewJoinApplyActivity.openPasswordSetting(screen);
        // The pad is started for a result, so its Intent is taken from the for-result record
        // rather than the plain started list.
        Intent padIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CrewPasswordSettingActivity.class, padIntent).setup().get();
    }

    @Test
    public void thePadSetsThePasswordWithItsCorrectionAndHandsItBack() throws Exception {
        CrewJoinApplyActivity screen = openSettings();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_auto_pwd_info).getVisibility());

        CrewPasswordSettingActivity pad = openPad(screen);
        // "#" takes the last digit back: 1, 2, back, 3, 4, 5 is 1345.
        for (String key : new String[]{"1", "2", "#", "3", "4", "5"}) {
            CrewPasswordSettingActivity.inputDigit(pad, key);
        }
        // The fourth kept digit sends the password; the pad finishes once the answer is a success,
        // so this wait covers the round trip.
        waitFor(pad::isFinishing);
        // The body is form-encoded with the single autopass_psw field holding the corrected
        // digits.
        assertEquals("autopass_psw=1345", sentPassword);

        ShadowActivity padShadow = shadowOf(pad);
        assertEquals(Activity.RESULT_OK, padShadow.getResultCode());
        // receiveResult replays onActivityResult on the settings screen with the pad's code and
        // data, which fills the password text and shows the info row.
        shadowOf(screen).receiveResult(pad.getIntent(), padShadow.getResultCode(), padShadow.getResultIntent());
        assertEquals("1345", ((TextView) screen.findViewById(R.id.tv_auto_pwd)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_auto_pwd_info).getVisibility());
    }

    @Test
    public void aRefusedPasswordKeepsThePadOpenWithTheServersMessage() throws Exception {
        // Set before typing, so the fourth "1" meets an answer of ret -1 with the msg "too
        // simple".
        setPasswordAnswer = "{\"ret\":-1,\"msg\":\"too simple\"}";
        CrewPasswordSettingActivity pad = openPad(openSettings());
        for (String key : new String[]{"1", "1", "1", "1"}) {
            CrewPasswordSettingActivity.inputDigit(pad, key);
        }
        // The server's msg surfaces as the latest toast, while the pad stays open for another try.
        waitFor(() -> "too simple".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pad.isFinishing());
        // Only the digits are checked here; the field name is covered by the first test.
        assertTrue(sentPassword.endsWith("1111"));
    }
}
