/*
 * Drives the race-live card directly on a bare activity, using only show and the card's own
 * widgets. The first test shows a race whose single item is valid from a minute ago to an hour
 * ahead. It expects the spinner to hold a prompt entry plus that item. The second test shows one
 * race with a bib already set, then a different race without one. It then picks the item, types a
 * new bib and commits against a local server that has four empty-data answers queued.
 */
package co.evterix.app.view.event.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.PersonInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The race-live card of the start screen stays hidden until a race near the runner arrives; then
 * it asks for the race item (the spinner's entries) and the bib, with its close button hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchLiveViewTest {

    @Test
    public void theCardShowsOnlyForARaceAndListsItsItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatchLiveView view = new MatchLiveView(activity);
        activity.setContentView(view);
        // Idling the main looper for 100 ms lets work posted by the view run before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, view.rl_match_live.getVisibility());

        // The item opens a minute before now and closes an hour after, so it counts as current
        // when the card is shown.
        long now = System.currentTimeMillis();
        MatchLive race = new Gson().fromJson("{\"raceId\":3,\"liveName\":\"City Marathon\",\"raceItems\":[{\"id\":1,"
                + "\"name\":\"10K\",\"meters\":10000,\"startValidTime\":" + (now - 60000) + ",\"startInvalidTime\":"
                + (now + 3600000) + "}]}", MatchLive.class);
        // No person info is passed here, so no bib is known for this race.
        view.show(race, null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, view.rl_match_live.getVisibility());
        assertEquals(View.GONE, view.iv_close.getVisibility());
        // Two entries: the prompt at position 0 and the single 10K item at position 1.
        assertEquals(2, view.spinner.getAdapter().getCount());
        TextView shown = view.spinner.getSelectedView().findViewById(R.id.tv_name);
        assertEquals("请选择比赛项目", shown.getText().toString());
    }

    @Test
    public void aBibCommittedForAnotherRaceAfterALiveOneEntersLiveMode() throws Exception {
        MockWebServer server = new MockWebServer();
        // Four identical answers are queued, one for each request the commit flow may send. They
        // are served in order.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{}}"));
        }
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MatchLiveView view = new MatchLiveView(activity);
            activity.setContentView(view);
            long now = System.currentTimeMillis();
            String items = ",\"raceItems\":[{\"id\":1,\"name\":\"10K\",\"meters\":10000,\"startValidTime\":" + (now - 60000)
                    + ",\"startInvalidTime\":" + (now + 3600000) + "}]}";
            // A person info with bib A12 for item 1 of race 3 is passed, and the expected close
            // button shows the card is already in live mode.
            view.show(new Gson().fromJson("{\"raceId\":3,\"liveName\":\"City Marathon\"" + items, MatchLive.class),
                    new Gson().fromJson("{\"bib\":\"A12\",\"raceItemId\":1,\"raceItemName\":\"10K\",\"raceItemMerters\":10000}",
                            PersonInfo.class), 0);
            assertEquals(View.VISIBLE, view.iv_close.getVisibility());

            // Another race, raceId 4, with no person info. The card must ask for a bib again.
            view.show(new Gson().fromJson("{\"raceId\":4,\"liveName\":\"Lake Run\"" + items, MatchLive.class), null, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(View.VISIBLE, view.mRlMatchNumber.getVisibility());
            // Index 1 is the 10K item, because index 0 is the prompt.
            view.spinner.setSelection(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view.mEtMatchNumber.setText("B34");
            view.findViewById(R.id.btn_commit).performClick();

            // After the commit the bib form is hidden and the close button and live-mode title
            // show, as they did for the first race.
            assertEquals(View.GONE, view.mRlMatchNumber.getVisibility());
            assertEquals(View.VISIBLE, view.iv_close.getVisibility());
            assertEquals("你已进入赛事实况模式", view.mTvTitle.getText().toString());
        } finally {
            server.shutdown();
        }
    }
}
