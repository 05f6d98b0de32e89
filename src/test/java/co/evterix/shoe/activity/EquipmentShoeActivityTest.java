/*
 * Starts the shoe store, follows its my-shoes control into the cabinet, and checks the cabinet's
 * title, its two listed shoes and the intent a tapped row starts. The dispatcher answers the
 * user's shoe list with two shoes and every other path with an empty list. The signed-in uid is
 * set to 5 before each test and cleared after it. The teardown destroys both activities in
 * lifecycle order and removes the store from the EventBus if it is still registered.
 */
package co.evterix.shoe.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The shoe store's "my shoes" opens the cabinet ("EquipmentShoeActivity"): the user's shoes, a tapped one opening its page. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentShoeActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Kept as fields so the teardown can destroy whichever screens a test created, even when an
     * assertion fails midway.
     */
    private ActivityController<ShoeBrandActivity> store;
    private ActivityController<EquipmentShoeActivity> cabinet;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the end of the path only, so any prefix before it still gets the two
                // shoes.
                if (request.getPath().endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"user_shoe_id\":12,\"shoe_id\":3,"
                            + "\"shoe_name\":\"Fly 3\",\"status\":1},{\"user_shoe_id\":13,\"shoe_id\":4,\"shoe_name\":\"Pace 1\",\"status\":2}]}");
                }
                // Every other call gets ret 0 with an empty list, so the store's own loads succeed
                // with nothing in them.
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // A signed-in user id, reset to 0 in the teardown.
        LoginUserHolder.getInstance().uid = 5;
    }

    /** Both screens leave the EventBus, or their shoe lists would reload in later tests. */
    @After
    public void stop() throws Exception {
        // Each screen is paused, stopped and destroyed in lifecycle order; a null controller means
        // the test never built it.
        if (cabinet != null) cabinet.pause().stop().destroy();
        if (store != null) {
            store.pause().stop().destroy();
            if (EventBus.getDefault().isRegistered(store.get())) EventBus.getDefault().unregister(store.get());
        }
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theStoresMyShoesOpensTheCabinetWhoseShoeOpensItsPage() throws Exception {
        store = Robolectric.buildActivity(ShoeBrandActivity.class).setup();
        store.get().findViewById(R.id.tv_all_brand).performClick();
        // The intent the store started is taken from its shadow and used to build the cabinet, so
        // any extras it carries reach the cabinet.
        Intent opened = shadowOf(store.get()).getNextStartedActivity();
        assertEquals(EquipmentShoeActivity.class.getName(), opened.getComponent().getClassName());

        cabinet = Robolectric.buildActivity(EquipmentShoeActivity.class, opened).setup();
        EquipmentShoeActivity activity = cabinet.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills after the server answers, so the test waits for both rows.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(activity.getString(R.string.my_shoe_cabinet), activity.getTopBar().getTitleTextView().getText().toString());
        assertEquals("Fly 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shoe_name)).getText().toString());
        assertEquals("Pace 1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_shoe_name)).getText().toString());

        list.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserShoeDetailActivity.class.getName(), page.getComponent().getClassName());
        // The extra carries the tapped row's position, 1, not the shoe's user_shoe_id of 13.
        assertEquals(1, page.getIntExtra("user_shoe_list_position", -1));
    }
}
