/*
 * Opens the brand area against a local server that answers the membership check with an empty list
 * and every other path with GROUPS. It checks which type sections show and that the competition
 * section opens BrandListActivity with that type's brands. takeRequestTo waits for the brand
 * request among the screen's first requests, and idleUntil then runs the main looper until the
 * sections are filled.
 */
package co.evterix.app.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.brand.ui.BrandListActivity;
import co.evterix.app.brand.ui.BrandPrefectureActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Brands: the brand area shows the brands of each type that has any; a type's section opens the
 * list of that type's brands.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandPrefectureActivityTest {
    /**
     * Three types: 10 with two brands, 20 with one and 30 with none, so one section is expected to
     * stay hidden.
     */
    private static final String GROUPS = "{\"ret\":0,\"data\":["
            + "{\"brandType\":10,\"brands\":[{\"uid\":1,\"brandName\":\"Run Co\",\"brandTypeName\":\"运动品牌\"},"
            + "{\"uid\":2,\"brandName\":\"Fast\",\"brandTypeName\":\"运动品牌\"}]},"
            + "{\"brandType\":20,\"brands\":[{\"uid\":3,\"brandName\":\"City Race\",\"description\":\"A city race\",\"brandTypeName\":\"赛事\"}]},"
            + "{\"brandType\":30,\"brands\":[]}]}";
    // One server for the class: the API clients keep the host of their first call.
    private static final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Creates the application before ServerConfig is used.
        RuntimeEnvironment.getApplication();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The screen asks for the brands and for the user's memberships at once: answer each by its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are told apart by prefix; any request other than the membership check gets
                // the brand groups.
                return new MockResponse().setBody(request.getPath().startsWith("/brand/checkIsMemberByUid")
                        ? "{\"ret\":0,\"data\":[]}" : GROUPS);
            }
        });
    }

    /**
     * Reads up to three recorded requests, waiting at most five seconds for each, and returns at
     * the first whose path starts with the prefix. Requests to other paths are consumed and
     * skipped; if none matches, it fails.
     */
    private static void takeRequestTo(String path) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            if (request != null && request.getPath().startsWith(path)) return;
        }
        throw new AssertionError("no request to " + path);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 100 rounds of a 50 ms sleep and a main-looper idle, about five seconds. On timeout it
     * returns quietly and the assertions that follow report the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachTypeWithBrandsIsShownAndOpensItsList() throws Exception {
        BrandPrefectureActivity activity = Robolectric.buildActivity(BrandPrefectureActivity.class).setup().get();

        takeRequestTo("/brand/getAllBrandInfo");
        idleUntil(() -> activity.layoutBrandSport.getVisibility() == View.VISIBLE);
        assertEquals("运动品牌", activity.tvTitle1.getText().toString());
        assertEquals(2, activity.rvBrandSport.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layoutBrandCompetition.getVisibility());
        // Type 30's empty brand list is what leaves this section gone.
        assertEquals(View.GONE, activity.layoutBrandService.getVisibility());

        activity.layoutBrandCompetition.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), opened.getComponent().getClassName());

        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class, opened).setup().get();
        // The list screen's title is the type name of the tapped section's brands.
        assertEquals("赛事", ((TextView) list.findViewById(R.id.tv_top_title)).getText().toString());
        // Waits for a laid-out child, not just an adapter count, since the row's text is read from
        // the child view.
        idleUntil(() -> list.recyclerView.getChildCount() == 1);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("City Race", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_brand_name)).getText().toString());
    }
}
