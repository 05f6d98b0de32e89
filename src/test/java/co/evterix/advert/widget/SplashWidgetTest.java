/*
 * Runs SplashWidget against a local server whose dispatcher serves the adverts string as the
 * advert list and a small PNG for every other path. The test first syncs the advert list through
 * AdvertPresenter and waits for the image file to be written, then loads a splash that must start
 * and show advert 5. A second load in the same test must finish at once with no advert shown.
 * Listener calls are gathered in the events list, which loadSplash polls until one arrives or its
 * rounds run out.
 */
package co.evterix.advert.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import advert.manager.AdvertLoader;
import advert.manager.AdvertManager;
import advert.presenter.AdvertPresenter;
import app.util2.ServerConfig;
import co.evterix.app.activity.NotFoundActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The splash: it shows the start-up advert that the server listed and that has been downloaded, and
 * closes at once when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashWidgetTest {
    // a 1x1 PNG
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
    private final MockWebServer server = new MockWebServer();
    /**
     * Spliced into the list body by the dispatcher; empty gives an empty data array. The test
     * fills it before syncing.
     */
    private String adverts = "";
    /**
     * Each listener call adds "start" or "finish" with its flag; both loads in the test read this
     * list, so it is cleared between them.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only a path ending in /advert-list gets the JSON list; the image URL and every
                // other path get the PNG bytes.
                if (request.getPath().endsWith("/advert-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[" + adverts + "]}");
                }
                return new MockResponse().setBody(new Buffer().write(PNG));
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The adverts stored stay in the process's database: later tests start with none.
        new AdvertManager().clearAdverts();
        server.shutdown();
    }

    private SplashWidget loadSplash() {
        // NotFoundActivity only hosts the widget, which becomes its whole content view.
        NotFoundActivity activity = Robolectric.buildActivity(NotFoundActivity.class).setup().get();
        SplashWidget splash = new SplashWidget(activity, null);
        activity.setContentView(splash);
        splash.setSplashListener(new SplashWidget.SplashListener() {
            @Override
            public void onSplashStart() {
                events.add("start");
            }

            @Override
            public void onSplashFinish(boolean finishCache) {
                events.add("finish " + finishCache);
            }
        });
        // The listener is set before loading so a start or finish raised during loadSplash is not
        // missed.
        splash.loadSplash();
        // Each round advances the main looper's clock by 100 ms and sleeps 100 ms of real time so
        // work on other threads can post back; at most 50 rounds, about 5 s of real time, ending
        // at the first event.
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Rethrown unchecked because loadSplash declares no exceptions.
                throw new RuntimeException(e);
            }
        }
        return splash;
    }

    @Test
    public void showsTheDownloadedAdvertFromTheServerAndClosesWhenThereIsNone() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String image = server.url("/splash/a5.png").toString();
        // pub_time a minute ago and depub_time an hour ahead put the current time inside the
        // advert's window.
        adverts = "{\"ad_id\":5,\"ad_type\":0,\"ad_title\":\"a5\",\"img_url\":\"" + image
                + "\",\"jump_url\":\"https://example.com/a5\",\"pub_time\":" + (now - 60) + ",\"depub_time\":" + (now + 3600) + "}";
        // Fetches the advert list from the local server; the loop below waits for the downloaded
        // image.
        new AdvertPresenter(null).syncAdverts();
        // File.length() is 0 for a missing file as well as an empty one, so the loop waits for the
        // file to exist and to hold bytes.
        for (int i = 0; i < 50 && AdvertLoader.imageFile(image).length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        SplashWidget splash = loadSplash();
        assertEquals("[start]", events.toString());
        assertTrue(splash.hasAd());
        assertEquals(5, splash.getSplashAd().getAd_id());
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertNotNull(splash.img_ad_splash);
        // the advert fills the top; the skip button on it and the logo strip below have room
        waitFor(() -> splash.getSkipView().getVisibility() == View.VISIBLE);
        assertTrue(splash.getSkipView().getHeight() > 0 && splash.layout_bottom_logo.getHeight() > 0);

        // shown within the hour: the advert waits, and the splash closes with nothing shown
        events.clear();
        // The same stored advert, loaded again right after being shown: the only event must be
        // finish with false, with no start before it.
        SplashWidget again = loadSplash();
        assertEquals("[finish false]", events.toString());
        assertFalse(again.hasAd());
        assertEquals(View.GONE, again.getVisibility());
    }
}
