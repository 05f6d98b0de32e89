package co.evterix.app.ui.marathon.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The race review card ("review_card"): the race, the finish time and the review given, with a
 * random motto from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewCardActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        MyInfo.getInstance().save("{\"uid\":7,\"nick\":\"Runner\",\"gender\":1}");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static ReviewCardActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://review_card?raceId=3&cnName=Harbour%20Marathon"
                + "&avgScore=4.5&content=Flat%20and%20fast&hour=1&minute=5&second=30&raceType=Full"
                + "&jumpH5Url=https%3A%2F%2Frace.example%2F3");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewCardActivity.class, intent).setup().get();
    }

    @Test
    public void theCardShowsTheRaceTheTimeAndTheServersMotto() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"motto\":\"Every mile counts\"}}"));
        ReviewCardActivity card = open();

        assertEquals("Runner的赛评卡", card.tvName.getText().toString());
        assertEquals("Harbour Marathon", card.tvCardCnName.getText().toString());
        assertEquals("4.5", card.tvAvgScore.getText().toString());
        assertEquals("比赛项目：Full", card.tvCardProject.getText().toString());
        assertEquals("完赛时间：01:05:30", card.tvCardScore.getText().toString());
        assertEquals(View.GONE, card.ivMedal.getVisibility());
        waitFor(() -> "Every mile counts".equals(card.tvMotto.getText().toString()));
        assertTrue(server.takeRequest().getRequestUrl().encodedPath().endsWith("/race/getRandomTripMotto"));
    }
}
