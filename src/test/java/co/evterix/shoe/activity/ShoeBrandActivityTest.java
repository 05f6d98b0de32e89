package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shoe store ("shoe_brand"): the user's shoes in use as a banner with a dot a page (or the
 * add-shoe card without shoes), five brands and the all-brands cell, the new shoes three to a
 * row, and the search hint with '#' read as quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeBrandActivityTest {
    private final MockWebServer server = new MockWebServer();
    private volatile String userShoes;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + userShoes + "}");
                }
                if (path.endsWith("/brand-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"brand_id\":5,\"brand_name\":\"Aero\"},{\"brand_id\":8,\"brand_name\":\"Pace\"}]}");
                }
                if (path.contains("/search/getHintV2")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"searchHintV2\":\"搜 #Fly 3#\"}}");
                }
                if (path.contains("/shoeNews/getOnlineList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoeId\":1},{\"shoeId\":2},{\"shoeId\":3},{\"shoeId\":4}]}");
                }
                return new MockResponse().setResponseCode(404);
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

    private ShoeBrandActivity open() throws Exception {
        ShoeBrandActivity activity = Robolectric.buildActivity(ShoeBrandActivity.class).setup().get();
        for (int i = 0; i < 100 && (activity.rv_shoe_brands.getAdapter().getItemCount() < 3
                || activity.rv_recommend_shoe.getAdapter().getItemCount() < 3
                || activity.edt_search.getText().toString().equals(activity.getString(R.string.shoe_home_search))
                || activity.rl_add_shoe.getVisibility() == activity.mVpBanner.getVisibility()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theUsersShoesBrandsNewShoesAndHintAreShown() throws Exception {
        userShoes = "[{\"user_shoe_id\":1,\"shoe_id\":11,\"status\":1},{\"user_shoe_id\":2,\"shoe_id\":12,\"status\":1},"
                + "{\"user_shoe_id\":3,\"shoe_id\":13,\"status\":2}]";
        ShoeBrandActivity activity = open();

        assertEquals(2, activity.mVpBanner.getAdapter().getCount());
        assertEquals(View.GONE, activity.rl_add_shoe.getVisibility());
        assertEquals(2, activity.mRGBanner.getChildCount());
        assertEquals(View.VISIBLE, activity.mRGBanner.getVisibility());
        assertEquals(3, activity.rv_shoe_brands.getAdapter().getItemCount());
        assertEquals(3, activity.rv_recommend_shoe.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.shoe_home_new_arrival), activity.tv_recommend_shoe_title.getText().toString());
        assertEquals("搜 \"Fly 3\"", activity.edt_search.getText().toString());
        assertEquals(5, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void withoutShoesInUseTheAddCardStandsForTheBanner() throws Exception {
        userShoes = "[{\"user_shoe_id\":3,\"shoe_id\":13,\"status\":2}]";
        ShoeBrandActivity activity = open();

        assertEquals(View.VISIBLE, activity.rl_add_shoe.getVisibility());
        assertEquals(View.GONE, activity.mVpBanner.getVisibility());
        assertEquals(View.GONE, activity.mRGBanner.getVisibility());
    }
}
