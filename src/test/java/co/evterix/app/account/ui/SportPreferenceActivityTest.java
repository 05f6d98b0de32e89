/*
 * Walks the sign-up chain from the health report to the gift screen against a local MockWebServer
 * that answers by path. The sports list comes from /suggest/sports with formType=1, the follow
 * suggestions come back empty, and the gift text and link come from /suggest/gift. Lists are read
 * only after rowOf forces a layout, because rows do not exist until the RecyclerView has been
 * measured and laid out.
 */
package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The sign-up's steps that the server suggests: the sports (after the health report) and the gift (after the runners). */
@RunWith(RobolectricTestRunner.class)
public class SportPreferenceActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Taken once per test instance; each routed start is read back off this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Any path not matched below gets success with null data.
                String data = "null";
                // The match includes the query, so a sports request with another formType gets
                // null data.
                if (path.endsWith("/suggest/sports?formType=1")) {
                    data = "[{\"id\":4,\"name\":\"Trail\",\"imgUrl\":\"\"},{\"id\":9,\"name\":\"Yoga\",\"imgUrl\":\"\"}]";
                } else if (path.endsWith("/suggest/gift")) {
                    // The link points at this server, so the test can compare the URL handed to
                    // the web screen exactly.
                    data = "{\"giftGiverText\":\"From the crew\",\"giftText\":\"A cap\",\"giftLink\":\"" + server.url("/cap") + "\"}";
                } else if (path.contains("/suggest/follows")) {
                    // An empty follow list makes SelectFollowActivity show its empty page, which
                    // the gift test relies on.
                    data = "[]";
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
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

    /** The list's row at position, as the laid-out list shows it. */
    private static View rowOf(RecyclerView list, int position) {
        // Exact 1080x4000 specs make the list lay out its rows, so the view holder at position
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theSportsPickedAfterTheHealthReportAskForTheirRunners() throws Exception {
        GRouter.getInstance().startActivity(app, "priradex://health_report?height=170&weight=60&gender=1&age=20");
        HealthReportActivity report = Robolectric.buildActivity(HealthReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Next on the report starts the sports screen, whose intent is read off the report's
        // shadow.
        report.findViewById(R.id.btn_next).performClick();
        SportPreferenceActivity sports = Robolectric.buildActivity(SportPreferenceActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView list = sports.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Rows keep the server's order, so position 1 is Yoga (id 9).
        View yoga = rowOf(list, 1);
        assertEquals("Yoga", ((TextView) yoga.findViewById(R.id.tv_name)).getText().toString());
        yoga.performClick();
        // The row is fetched again after the click, since a change can rebind it.
        assertTrue(rowOf(list, 1).findViewById(R.id.iv_sport_like_select).isSelected());

        sports.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(sports).getNextStartedActivity();
        assertEquals(SelectFollowActivity.class.getName(), next.getComponent().getClassName());
        // Only the selected sport's id is passed on, and formType 1 is carried through from the
        // report.
        assertEquals("9", next.getStringExtra("sportIds"));
        assertEquals("1", next.getStringExtra("formType"));
    }

    @Test
    public void theGiftAfterTheRunnersIsShownAndClaimedOnTheWeb() throws Exception {
        GRouter.getInstance().startActivity(app, "priradex://select_follow?sportIds=9&formType=1");
        SelectFollowActivity follow = Robolectric.buildActivity(SelectFollowActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // With no suggestions the empty page appears, and its tv_goto_menu link skips ahead to the
        // gift.
        waitFor(() -> follow.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        follow.findViewById(R.id.tv_goto_menu).performClick();
        TickPackageActivity gift = Robolectric.buildActivity(TickPackageActivity.class,
                shadowOf(follow).getNextStartedActivity()).setup().get();
        RecyclerView list = gift.findViewById(R.id.recyclerView);
        // Five rows are expected once the gift data has been applied.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        View second = rowOf(list, 1);
        // The second row shows the gift giver's text and the gift's name from /suggest/gift.
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_content2).getVisibility());
        assertEquals("From the crew", ((TextView) second.findViewById(R.id.tv_tick_tips)).getText().toString());
        assertEquals("A cap", ((TextView) second.findViewById(R.id.tv_tick_name)).getText().toString());

        // The claim button on the fifth row opens a web screen whose "url" extra is the gift link.
        rowOf(list, 4).findViewById(R.id.iv_go_to_tick).performClick();
        assertEquals(server.url("/cap").toString(), shadowOf(gift).getNextStartedActivity().getStringExtra("url"));
        gift.findViewById(R.id.btn_next).performClick();
        Uri home = shadowOf(gift).getNextStartedActivity().getData();
        // The final next button routes to the home host.
        assertEquals("home", home.getHost());
    }
}
