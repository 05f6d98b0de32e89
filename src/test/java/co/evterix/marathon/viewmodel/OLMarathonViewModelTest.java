/*
 * Serves the marathon list from a local server, adds the discover tab fragment to a set-up
 * activity and waits until the tab's adapter holds marathons. One marathon ends a day from now and
 * the other ended an hour ago, so the tab should show one while the phone's cache keeps both. The
 * Config registers a shadow for the gif helper and has Robolectric instrument the gif library's
 * package, so the tab can be built here.
 */
package co.evterix.marathon.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import base.core.app.olmarathon.local.cache.ClassCache;
import app.util2.ServerConfig;
import co.evterix.middleware.fragment_v5.HomeDiscoverFragmentV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The online marathons of the discover tab (OLMarathonViewModel.loadMarathons): the server's list
 * is kept on the phone, and the tab shows those not yet over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class OLMarathonViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // Writes null over the cached marathons so that later tests do not start with this list.
        new ClassCache().cacheMarathons(null);
        server.shutdown();
    }

    @Test
    public void theTabShowsTheMarathonsNotYetOverAndKeepsTheList() throws Exception {
        // Times are in seconds since the epoch, matching raceStartTime and raceEndTime.
        long now = System.currentTimeMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the marathon list is answered; any other path gets a 404.
                if (!request.getPath().startsWith("/olmarathon/list")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"marathonId\":1,\"marathonName\":\"Moon marathon\","
                        + "\"raceStartTime\":" + (now - 3600) + ",\"raceEndTime\":" + (now + 86400) + "},"
                        + "{\"marathonId\":2,\"marathonName\":\"Past marathon\",\"raceStartTime\":" + (now - 9000)
                        + ",\"raceEndTime\":" + (now - 3600) + "}]}");
            }
        });
        // The dispatcher is set before start, so every request is answered by it.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeDiscoverFragmentV5 tab = new HomeDiscoverFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Blocks until the list load has reached the tab's adapter, since the load finishes off
        // the main thread.
        waitFor(() -> !tab.marathonAdapter.marathons.isEmpty());

        assertEquals(View.VISIBLE, tab.layout_marathon.getVisibility());
        assertEquals(1, tab.marathonAdapter.marathons.size());
        assertEquals("Moon marathon", tab.marathonAdapter.getMarathon(0).getMarathonName());
        // The cache keeps both marathons from the server, including the one already over; only the
        // tab filters it out.
        assertEquals(2, new ClassCache().getCachedMarathons().size());
    }
}
