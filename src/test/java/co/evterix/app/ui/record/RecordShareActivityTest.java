package co.evterix.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The run history's share button opens the score card, which shows the user's race counts that
 * the server's best-record summary gives.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordShareActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("run/best")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"fullCount\":2,\"halfCount\":1,"
                            + "\"tenCount\":5}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theHistorysShareButtonOpensTheScoreCardWithTheRaceCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordHistoryActivity().start(app);
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        history.onTopBarRightClick();
        Intent toShare = shadowOf(history).getNextStartedActivity();
        if (toShare == null) toShare = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordShareActivity.class.getName(), toShare.getComponent().getClassName());
        RecordShareActivity share = Robolectric.buildActivity(RecordShareActivity.class, toShare).setup().get();
        TextView ten = share.findViewById(R.id.tv_ten_num);
        for (int i = 0; i < 30 && !"5".contentEquals(ten.getText()); i++) {
            Thread.sleep(100);   // the summary is fetched on an io thread
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertEquals("5", ten.getText().toString());
        assertEquals("10公里", ((TextView) share.findViewById(R.id.tv_ten_name)).getText().toString());
        assertEquals("1", ((TextView) share.findViewById(R.id.tv_half_num)).getText().toString());
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_count).getVisibility());
    }
}
