/*
 * Drives the discover tab inside a bare AppCompatActivity, with every API request going to a local
 * MockWebServer. The server answers three endpoints: recommended races, the module grids and the
 * challenge list. Any other path gets a 404. Each test adds the tab, then polls until the adapter
 * it checks has data: it sleeps so network threads can reply, and idles the main looper so their
 * callbacks run. It then measures and lays out the RecyclerView so the first row has a view holder
 * to read or click.
 */
package co.evterix.middleware.fragment_v5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.challenge.activity.ChallengeDetailActivity;
import co.evterix.crew.activity.DiscoverCrewActivity;
import co.evterix.middleware.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The discover tab's module grids, races and challenges: those the server recommends, each race with its place, start and sign-up deadline, each challenge card opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class HomeDiscoverFragmentV5Test {
    /**
     * A fresh server for each test instance; setup starts it and teardown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // One race whose deadline value is below its start value, so the row has both a
                // start and a sign-up deadline to show.
                if (request.getPath().startsWith("/geexek/recommendRace")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"cmptName\":\"Lake marathon\",\"province\":\"Zhejiang\","
                            + "\"city\":\"Hangzhou\",\"startTime\":1900000000,\"deadLine\":1890000000}]}");
                }
                if (request.getPath().startsWith("/squares/getList")) {
                    // The big list has one module with the code "race". The small list has a
                    // module with no code, only a router link, followed by a coded one. The second
                    // test relies on that order.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"bigList\":[{\"code\":\"race\",\"findName\":\"Races\",\"groundIconUrl\":\"race.png\",\"staticIconUrl\":\"race_icon.png\"}],"
                            + "\"smallList\":[{\"findName\":\"Crews\",\"link\":\"priradex://discover_crew\"},"
                            + "{\"code\":\"shoeStore\",\"findName\":\"Shoes\",\"staticIconUrl\":\"shoe_icon.png\"}]}}");
                }
                if (request.getPath().startsWith("/challenge/challengeList")) {
                    // The challenge's window runs from 1000 s before now to 1000 s after it. It is
                    // computed at request time so the challenge is always under way when the tab
                    // loads.
                    long now = System.currentTimeMillis() / 1000;
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"challengeId\":7,\"title\":\"100 km in May\",\"imageCover\":\"may.png\","
                            + "\"onlineTime\":" + (now - 1000) + ",\"offlineTime\":" + (now + 1000) + ",\"activityStatus\":1}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // A signed-in uid of 42; teardown sets it back to 0.
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Adds the tab with commitNow, so its views exist when this returns. Loading continues in the
     * background and the callers wait for it.
     */
    private static HomeDiscoverFragmentV5 openTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeDiscoverFragmentV5 tab = new HomeDiscoverFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** On a fresh install the bundled modules (none) hide the grids; the server's then show them. */
    @Test
    public void theServersModulesShowAfterTheBundledEmptyOnes() throws Exception {
        HomeDiscoverFragmentV5 tab = openTab();
        // Waits at most 100 × 50 ms, about 5 s. If nothing arrives, the loop ends quietly and the
        // assertions below report the failure.
        for (int i = 0; i < 100 && tab.bigListAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, tab.mBigListRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, tab.mSmallListRecyclerView.getVisibility());
        // A RecyclerView makes view holders only during layout. Without the measure and layout at
        // 1080×800, findViewHolderForAdapterPosition would return null.
        tab.mBigListRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.mBigListRecyclerView.layout(0, 0, 1080, 800);
        View row = tab.mBigListRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Races", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A module that the server sends without a code is listed and opens its own link. */
    @Test
    public void aModuleWithoutACodeOpensItsOwnLink() throws Exception {
        HomeDiscoverFragmentV5 tab = openTab();
        // Waits for both small modules, not just the first, so the whole server list has replaced
        // the bundled one.
        for (int i = 0; i < 100 && tab.smallListAdapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        tab.mSmallListRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.mSmallListRecyclerView.layout(0, 0, 1080, 800);
        View crews = tab.mSmallListRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Crews", ((TextView) crews.findViewById(R.id.tv_name)).getText().toString());
        crews.performClick();

        // The click on the link-only "Crews" module must start DiscoverCrewActivity, the target of
        // its link.
        Intent page = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(DiscoverCrewActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void theRecommendedRacesAreListed() throws Exception {
        HomeDiscoverFragmentV5 tab = openTab();
        for (int i = 0; i < 100 && tab.raceAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, tab.layout_race.getVisibility());
        tab.mRaceRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.mRaceRecyclerView.layout(0, 0, 1080, 800);
        View row = tab.mRaceRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lake marathon", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Province and city are joined with "·" into the location line.
        assertEquals("Zhejiang·Hangzhou", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        // Only the suffix of the deadline line is checked, which keeps the assertion free of the
        // formatted time before it.
        assertEquals(true, ((TextView) row.findViewById(R.id.tv_deadline)).getText().toString().endsWith("报名截止"));
    }

    @Test
    public void aChallengeCardOpensTheChallengesPage() throws Exception {
        HomeDiscoverFragmentV5 tab = openTab();
        for (int i = 0; i < 100 && tab.challengeAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        tab.mChallengeRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.mChallengeRecyclerView.layout(0, 0, 1080, 800);
        View card = tab.mChallengeRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("100 km in May", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        card.performClick();
        // Idles after the click so any work the card posts to the main thread runs before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(ChallengeDetailActivity.class.getName(), page.getComponent().getClassName());
        // The challenge's numeric id 7 travels as the string extra "cid".
        assertEquals("7", page.getStringExtra("cid"));
    }
}
