/*
 * Starts ChallengeAwardActivity for a challenge that is first saved locally as a
 * ChallengeEventEntity. A dispatcher answers four things: the user's award status, the winners
 * list, a user-info list, and everything else with an empty list. The winnersFail flag turns the
 * winners list into an HTTP 500. The first test polls until the won prize shows, then reads the
 * winner rows and taps one. The second waits for a toast.
 */
package co.evterix.challenge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A challenge's awards: the prize the user won shows over the cover, the winners are listed with
 * their prizes under their names of now, and a tapped winner's page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeAwardActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Volatile because the test thread sets it and the server's dispatcher thread reads it.
     */
    private volatile boolean winnersFail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // contains() matches the endpoint whatever query string follows it.
                if (request.getPath().contains("/challengeuser/isAwardUser")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"awardUser\":true,\"prize\":\"Gold medal\"}}");
                }
                // This check comes before the success branch below, so the failure flag takes
                // precedence.
                if (request.getPath().contains("/challengeuser/getAwardUsersV2") && winnersFail) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().contains("/challengeuser/getAwardUsersV2")) {
                    // Winner 21 carries the stale nick "old". The user-info answer names 21 "Ann",
                    // and the test expects "Ann"; 22 is absent there and keeps "Bo".
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":21,\"userNick\":\"old\",\"prize\":\"Gold medal\"},"
                            + "{\"uid\":22,\"userNick\":\"Bo\",\"prize\":\"Cap\"}]}");
                }
                // endsWith, so only the bare path with no query string matches.
                if (request.getPath().endsWith("/user/info/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":21,\"nick\":\"Ann\"}]}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theWonPrizeShows() throws Exception {
        ChallengeEventEntity event = new ChallengeEventEntity();
        // The saved id matches the intent's challenge_id, and the empty imageCover means no cover
        // URL is given.
        event.challengeId = 7;
        event.completeCount = 2;
        event.imageCover = "";
        event.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeAwardActivity.class)
                .putExtra("challenge_id", 7);

        // setup() takes the activity through create, start and resume before polling begins.
        ChallengeAwardActivity activity = Robolectric.buildActivity(ChallengeAwardActivity.class, intent).setup().get();

        TextView prize = null;
        // Polls the prize view up to 50 times, 100 ms apart, and stops once it reads "Gold medal".
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            prize = activity.findViewById(R.id.tv_challenge_award);
            if (prize != null && "Gold medal".contentEquals(prize.getText())) break;
        }
        assertEquals("Gold medal", prize.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativelayout_challenge_award_success_cover).getVisibility());

        RecyclerView winners = activity.mRecyclerView;
        // Waits for the four items that the positions read below rely on.
        for (int i = 0; i < 50 && winners.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An explicit measure and layout at 1080 by 4000 px makes the list bind its rows, so that
        // findViewHolderForAdapterPosition finds them.
        winners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        winners.layout(0, 0, 1080, 4000);
        // the header, the two winners, the footer
        View first = winners.findViewHolderForAdapterPosition(1).itemView;
        // Winner 21 shows the fresh name from the user-info answer, and that view shows the prize
        // rather than a time.
        assertEquals("Ann", ((TextView) first.findViewById(R.id.tv_challenge_detail_complete_user_name)).getText().toString());
        assertEquals("Gold medal", ((TextView) first.findViewById(R.id.tv_challenge_detail_complete_user_finish_time)).getText().toString());
        View second = winners.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Bo", ((TextView) second.findViewById(R.id.tv_challenge_detail_complete_user_name)).getText().toString());

        // Tapping the second winner starts a page whose uid extra is the string "22".
        second.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("22", page.getStringExtra("uid"));
    }

    @Test
    public void winnersThatFailToLoadSayWhy() throws Exception {
        // Set before the activity starts, so the very first winners request gets the 500.
        winnersFail = true;
        ChallengeEventEntity event = new ChallengeEventEntity();
        event.challengeId = 8;
        event.imageCover = "";
        event.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeAwardActivity.class)
                .putExtra("challenge_id", 8);

        Robolectric.buildActivity(ChallengeAwardActivity.class, intent).setup();
        // Polls up to 50 times, 100 ms apart, until any toast has been shown.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Deleted before the assertion, so the saved event is removed even if the assertion fails.
        event.delete();
        // The expected text is the base module's server-retry string.
        assertEquals(RuntimeEnvironment.getApplication().getString(co.evterix.app.base.R.string.server_desertion_please_retry),
                ShadowToast.getTextOfLatestToast());
    }
}
