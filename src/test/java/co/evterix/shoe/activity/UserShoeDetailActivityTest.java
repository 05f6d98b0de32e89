/*
 * Exercises the shoe cabinet list and the user's shoe page against a MockWebServer. Its dispatcher
 * answers the list, detail, delete and recommendation paths from the volatile shoe field, so each
 * test sets shoe before opening anything. @Before logs in as uid 5 and resets any run; @After logs
 * out and stops the server. Each test tears down the activities it set up, and idleUntil pumps the
 * main looper while answers arrive.
 */
package co.evterix.shoe.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.fragment.UserShoeListFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The cabinet opens a tapped shoe ("shoe_myshoe"); its page shows the shoe's name and distance. */
@RunWith(RobolectricTestRunner.class)
public class UserShoeDetailActivityTest {
    /**
     * Volatile because the dispatcher thread reads it while the test thread may replace it; 42195
     * m is the shoe's total distance.
     */
    private volatile String shoe = "{\"user_shoe_id\":12,\"shoe_id\":3,\"brand_name\":\"Aero\","
            + "\"shoe_name\":\"Fly 3\",\"status\":1,\"allmeter\":42195}";
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by the test once the screen finishes.
     */
    private volatile boolean deleted;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched by their ending; the list answer wraps the current shoe in an
                // array.
                if (request.getPath().endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[" + shoe + "]}");
                }
                if (request.getPath().endsWith("/user-shoe-delete")) {
                    // Set to true only when the delete body is exactly user_shoe_id=12.
                    deleted = request.getBody().readUtf8().equals("user_shoe_id=12");
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"\"}");
                }
                if (request.getPath().endsWith("/user-shoe-detail")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + shoe + "}");
                }
                // Only shoe id 3 gets a recommendation, a single shoe keyed "3"; every other path
                // gets an empty array.
                if (request.getPath().contains("/shoeRecommend/getRecommendList?shoeIds=3")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"3\":[{\"shoeId\":9,\"shoeName\":\"Fly 4\"}]}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        running.service.RunRecordFacade.getInstance().resetRun();   // a run left going refuses the deletion
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Polls up to 300 times at 50 ms, about 15 s, pumping the main looper; on timeout it just
     * returns.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCabinetOpensTheShoeWithItsNameAndDistance() throws Exception {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> shown =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity cabinet = shown.get();
        // commitNow attaches the fragment and its view at once, so the list can be found on the
        // next line; the mode given makes a tap open the shoe's page.
        cabinet.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserShoeListFragment.newInstance(UserShoeListFragment.CLICK_SHOE_TO_LOOK))
                .commitNow();
        RecyclerView list = cabinet.findViewById(R.id.recyclerView);
        // The list answer holds one shoe, so one child means it has loaded.
        idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        Intent opened = shadowOf(cabinet).getNextStartedActivity();
        // The page is built from the intent recorded by the cabinet activity.
        ActivityController<UserShoeDetailActivity> page = Robolectric.buildActivity(UserShoeDetailActivity.class, opened).setup();
        UserShoeDetailActivity detail = page.get();
        TextView name = detail.findViewById(R.id.tv_shoe_name);
        idleUntil(() -> name.getText().length() > 0);

        assertEquals("Aero Fly 3", name.getText().toString());
        // 42195 m is shown in km with one decimal: 42.2.
        assertEquals("42.2", ((TextView) detail.findViewById(R.id.tv_shoe_meter_reset)).getText().toString());
        assertEquals("1", detail.tv_position.getText().toString());
        // With one shoe in the list, the page shows position 1 of /1.
        assertEquals("/1", detail.tv_num.getText().toString());
        // The cabinet's list and the shoe's page leave the EventBus, or they would reload shoes in later tests.
        page.pause().stop().destroy();
        shown.pause().stop().destroy();
    }

    /** Past 85 km the page asks for shoes to take over; a retired shoe offers its return and deletion. */
    @Test
    public void aWornRetiredShoeOffersItsReturnItsDeletionAndShoesToTakeOver() throws Exception {
        // status 2 is a retired shoe; 850000 m is 850 km, past the 85 km of the test's
        // description.
        shoe = "{\"user_shoe_id\":12,\"shoe_id\":3,\"shoe_name\":\"Fly 3\",\"status\":2,\"allmeter\":850000}";
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_myshoe?user_shoe_id=12");
        ActivityController<UserShoeDetailActivity> shown = Robolectric.buildActivity(UserShoeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        UserShoeDetailActivity detail = shown.get();
        RecyclerView recommend = detail.findViewById(R.id.recycler_view);
        // The list is visible in its layout before any answer: wait for the shoes to take over.
        idleUntil(() -> recommend.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertEquals(1, recommend.getAdapter().getItemCount());
        assertEquals("Fly 3", ((TextView) detail.findViewById(R.id.tv_shoe_name)).getText().toString());
        // The loss view shows 94.4 for this distance.
        assertEquals("94.4", ((TextView) detail.findViewById(R.id.tv_shoe_loss)).getText().toString());
        // A retired shoe's retire button offers the shoe's return instead.
        assertEquals(detail.getString(R.string.shoe_return), ((TextView) detail.findViewById(R.id.tv_mark_retire)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete_shoe).getVisibility());
        shown.pause().stop().destroy();
    }

    /** A phone whose language writes 94,4 still reads the worn shoe's distance and offers shoes to take over. */
    @Test
    public void aWornShoeOffersShoesToTakeOverInACommaDecimalLanguage() throws Exception {
        // Same distance, but status 1; GERMANY writes decimals with a comma.
        shoe = "{\"user_shoe_id\":12,\"shoe_id\":3,\"shoe_name\":\"Fly 3\",\"status\":1,\"allmeter\":850000}";
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Application app = RuntimeEnvironment.getApplication();
            GRouter.getInstance().startActivity(app, "priradex://shoe_myshoe?user_shoe_id=12");
            ActivityController<UserShoeDetailActivity> shown = Robolectric.buildActivity(UserShoeDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            RecyclerView recommend = shown.get().findViewById(R.id.recycler_view);
            // The recommendations must still load under this locale, shown by a filled list.
            idleUntil(() -> recommend.getAdapter().getItemCount() > 0);

            assertEquals(1, recommend.getAdapter().getItemCount());
            shown.pause().stop().destroy();
        } finally {
            // The default locale is put back even when the test fails, so later tests keep it.
            Locale.setDefault(before);
        }
    }

    /** A retired shoe opened alone (as a run's shoe opens it) is deleted after a confirmation, and its screen closes. */
    @Test
    public void aRetiredShoeOpenedAloneIsDeletedAndItsScreenCloses() throws Exception {
        // A retired shoe with only 1000 m, opened through the URL alone.
        shoe = "{\"user_shoe_id\":12,\"shoe_id\":3,\"shoe_name\":\"Fly 3\",\"status\":2,\"allmeter\":1000}";
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_myshoe?user_shoe_id=12");
        ActivityController<UserShoeDetailActivity> shown = Robolectric.buildActivity(UserShoeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        UserShoeDetailActivity detail = shown.get();
        View delete = detail.findViewById(R.id.tv_delete_shoe);
        // The deletion is in its layout before the shoe is loaded: wait for the shoe's name.
        TextView name = detail.findViewById(R.id.tv_shoe_name);
        idleUntil(() -> name.getText().length() > 0);

        // The first tap opens the confirmation dialog; the second taps its positive button.
        tap(delete);
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // The screen finishes once the delete answer is handled.
        idleUntil(detail::isFinishing);

        // True only if the delete request carried exactly user_shoe_id=12.
        assertTrue(deleted);
        assertTrue(detail.isFinishing());
        shown.pause().stop().destroy();
    }
}
