/*
 * Opens CrewCitiesActivity on its getCrewEventAppCitys route against a local MockWebServer and
 * checks the city list's order, the index bar and the result the activity returns. Rows are read
 * only after the RecyclerView has been measured and laid out.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.crew.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Choosing a city among those with crew events: listed by pinyin letter, the index bar jumps to a
 * letter, and the chosen city goes back with its province.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewCitiesActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        DiscoverCrewActivityTest.noLastLocation();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Measures the list and lays it out in a 1080x1920 box so view holders exist.
     * findViewHolderForAdapterPosition gives null for a row that was not laid out.
     */
    private static String city(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void theChosenCityGoesBackWithItsProvince() throws Exception {
        // The 北京 entry has an empty city, yet row 0 shows 北京, so an empty city falls back to the
        // province. Rows then follow pinyin order, 北京 (B), 广州 (G), 深圳 (S), not server order.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"province\":\"广东\",\"city\":\"深圳\"},"
                + "{\"province\":\"北京\",\"city\":\"\"},{\"province\":\"广东\",\"city\":\"广州\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_cities?type=getCrewEventAppCitys");
        Intent intent = shadowOf(app).getNextStartedActivity();
        CrewCitiesActivity screen = Robolectric.buildActivity(CrewCitiesActivity.class, intent).setup().get();

        assertEquals(true, server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/getCrewEventAppCitys"));
        waitFor(() -> screen.rvCity.getAdapter().getItemCount() == 3);
        assertEquals("北京", city(screen.rvCity, 0));
        assertEquals("广州", city(screen.rvCity, 1));
        assertEquals("深圳", city(screen.rvCity, 2));

        // 'S' - 'A' is 18, which is the S child when the bar starts at A with one child per
        // letter. Idling lets the jump apply before row 2 is tapped.
        screen.mQuickQueryLayout.getChildAt('S' - 'A').performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.rvCity.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_city).performClick();
        assertEquals(true, screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result keeps the province the server paired with the city: 广东 for 深圳.
        assertEquals("广东", shadowOf(screen).getResultIntent().getStringExtra("provinceName"));
        assertEquals("深圳", shadowOf(screen).getResultIntent().getStringExtra("cityName"));
    }
}
