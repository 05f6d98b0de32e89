/*
 * Tests the path from a cabinet shoe's page (UserShoeDetailActivity) to ShoeCommentActivityV2 and
 * the comment it sends. Setup signs in uid 5 and saves a verified real-name status. A Dispatcher
 * serves the same shoe for the detail and list requests, records the /shoeCommentPlus body and
 * answers it with the answer field. openFromTheShoesPage() builds the page from its deep link and
 * waits until the shoe's name shows. It then taps the post button and builds the form from the
 * intent the page started. fill() rates and writes the comment and submits it.
 */
package co.evterix.shoe.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.LoginUserHolder;
import app.user.cache.RealNameCache;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A shoe's page in the cabinet opens the comment form ("ShoeCommentActivityV2") on its catalogue
 * shoe; the comment is sent with its scores and the form closes, or stays open on a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    private volatile String sent;
    /**
     * Succeeds by default; the refusal test replaces it before opening the form.
     */
    private volatile String answer = "{\"ret\":0,\"msg\":\"ok\",\"data\":\"c9\"}";
    private ActivityController<UserShoeDetailActivity> page;
    private ActivityController<ShoeCommentActivityV2> form;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // user_shoe_id 12 is the cabinet entry the page is opened with, and shoe_id 3 is
                // the catalogue shoe. The sent comment carries shoeId=3.
                String shoe = "{\"user_shoe_id\":12,\"shoe_id\":3,\"brand_name\":\"Aero\",\"shoe_name\":\"Fly 3\",\"status\":1,\"shoeStatus\":1}";
                if (request.getPath().endsWith("/user-shoe-detail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + shoe + "}");
                }
                if (request.getPath().endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[" + shoe + "]}");
                }
                if (request.getPath().endsWith("/shoeCommentPlus")) {
                    sent = request.getBody().readUtf8();
                    return new MockResponse().setBody(answer);
                }
                // Other paths get an empty list.
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);   // writing needs a bound phone
    }

    @After
    public void stop() throws Exception {
        if (form != null) form.pause().stop().destroy();
        if (page != null) page.pause().stop().destroy();
        // LoginUserHolder is a shared singleton, so the signed-in uid is reset for later tests.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private ShoeCommentActivityV2 openFromTheShoesPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_myshoe?user_shoe_id=12");
        page = Robolectric.buildActivity(UserShoeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        UserShoeDetailActivity detail = page.get();
        TextView name = detail.findViewById(R.id.tv_shoe_name);
        // The name shows only once the detail answer has been applied, so the post button then has
        // the shoe to pass on.
        waitFor(() -> name.getText().length() > 0);
        detail.findViewById(R.id.btn_post_feed).performClick();
        // The page's recorded intent is built into the form, so the form gets exactly the extras
        // the page put in.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoeCommentActivityV2.class.getName(), opened.getComponent().getClassName());
        form = Robolectric.buildActivity(ShoeCommentActivityV2.class, opened).setup();
        return form.get();
    }

    /**
     * Sets the overall, cushioning and wear ratings plus a title and content, then submits.
     * Ratings not set here are sent as 0.
     */
    private static void fill(ShoeCommentActivityV2 activity) {
        ((RatingBar) activity.findViewById(R.id.rb_score)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.rb_cushion)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.rb_wear)).setRating(3);
        ((EditText) activity.findViewById(R.id.et_title)).setText("Soft");
        ((EditText) activity.findViewById(R.id.et_content)).setText("Good for long runs");
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theCommentIsSentWithItsScoresAndTheFormCloses() throws Exception {
        ShoeCommentActivityV2 activity = openFromTheShoesPage();
        assertEquals("Fly 3", ((TextView) activity.findViewById(R.id.tv_shoe_name)).getText().toString());
        assertEquals("Aero", ((TextView) activity.findViewById(R.id.tv_brand_name)).getText().toString());

        fill(activity);
        waitFor(activity::isFinishing);
        // The form body lists its keys alphabetically, encodes spaces as %20, and sends the unset
        // scores (beauty, breath, grip, light) as 0.
        assertEquals("beautyScore=0&breathScore=0&content=Good%20for%20long%20runs&cushionScore=5&gripScore=0"
                + "&lightScore=0&score=4&shoeId=3&title=Soft&wearScore=3", sent);
    }

    @Test
    public void aRefusedCommentIsToldAndTheFormStaysOpen() throws Exception {
        answer = "{\"ret\":1,\"msg\":\"too short\"}";
        ShoeCommentActivityV2 activity = openFromTheShoesPage();
        // Clears earlier toasts so that the wait below only ends on a toast raised by this submit.
        ShadowToast.reset();
        fill(activity);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server's msg is shown as the toast text.
        assertEquals("too short", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
