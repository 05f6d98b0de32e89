/*
 * Sets up a signed-in user in LoginUserHolder, clicks the birthday banner of a HomeMainFragmentV5
 * hosted in a plain AppCompatActivity, and checks the started intent and the texts of a
 * BirthdayShareActivity built from it. Every API call gets a 404 from the local server, and the
 * asserted texts match the user fields set in the test. The config swaps in ShadowGifViewUtils and
 * has Robolectric instrument the GIF library's package so shadows can apply to its classes. The
 * user fields are put back in the teardown because getInstance hands the same holder to every
 * test.
 */
package co.evterix.advert.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.db.MyInfo;
import co.evterix.middleware.R;
import co.evterix.middleware.fragment_v5.HomeMainFragmentV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home tab's birthday banner opens the birthday page, which greets the signed-in user with the
 * days since sign-up and the kilometres run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class BirthdayShareActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        // Answers every request with 404, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        MyInfo user = LoginUserHolder.getInstance();
        user.uid = 0;
        user.nick = null;
        user.regtime = 0;
        user.allmeter = 0;
        server.shutdown();
    }

    @Test
    public void theBannerOpensTheUsersBirthdayCard() {
        MyInfo user = LoginUserHolder.getInstance();
        user.uid = 42;
        user.nick = "Tom";
        // Sign-up ten days ago, in seconds, which the page shows as "10".
        user.regtime = System.currentTimeMillis() / 1000 - 10 * 24 * 3600;
        // 123456 m is shown as "123.45": 123.456 km cut to two decimals, where rounding would have
        // given 123.46.
        user.allmeter = 123456;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMainFragmentV5 tab = new HomeMainFragmentV5();
        // commitNow attaches the fragment synchronously, so its view exists for requireView on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.requireView().findViewById(R.id.banner_birthday_advert).performClick();
        // Runs the main-looper tasks the click posted, so the activity start has been recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the oldest started intent not yet taken.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BirthdayShareActivity.class.getName(), intent.getComponent().getClassName());

        BirthdayShareActivity page = Robolectric.buildActivity(BirthdayShareActivity.class, intent).setup().get();
        // The nickname follows a fixed greeting prefix.
        assertEquals("亲爱的Tom", ((TextView) page.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_birthday_day)).getText().toString());
        assertEquals("123.45", ((TextView) page.findViewById(R.id.tv_birthday_km)).getText().toString());
    }
}
