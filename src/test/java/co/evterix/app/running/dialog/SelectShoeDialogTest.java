/*
 * Robolectric test of SelectShoeDialog against a MockWebServer. The @Before method points
 * ServerConfig at the server, which answers the shoe-list path with one shoe in use and one
 * retired, and an empty list for any other path. The test shows the dialog in a bare
 * FragmentActivity and waits for the list to fill. It then picks the first row and confirms, and
 * checks the saved preferences, the listener call and that the dialog closed.
 */
package co.evterix.app.running.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.shoe.bean.UserShoe;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The run's shoe, chosen before the start: the shoes in use are listed (retired ones left out)
 * with an "add" row, and the chosen one is kept for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectShoeDialogTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Gets the application before the server config is written.
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Two shoes: user_shoe_id 12 with status 1 and user_shoe_id 13 with status 2; only
                // the first is expected in the list.
                if (request.getPath().endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":["
                            + "{\"user_shoe_id\":12,\"shoe_id\":3,\"shoe_name\":\"Fly 3\",\"status\":1},"
                            + "{\"user_shoe_id\":13,\"shoe_id\":4,\"shoe_name\":\"Old 1\",\"status\":2}]}");
                }
                // Every other path gets an empty list.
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

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each round, so it gives up
     * after about 5 s. It returns quietly on timeout and leaves the failure to the assert that
     * follows.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theChosenShoeInUseIsKeptForTheRun() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectShoeDialog dialog = new SelectShoeDialog();
        List<UserShoe> chosen = new ArrayList<>();
        // Each shoe passed to the listener is collected, so the test can count the calls.
        dialog.setShoeSelectedListener(chosen::add);
        dialog.show(activity.getSupportFragmentManager(), "shoe");
        shadowOf(Looper.getMainLooper()).idle();

        // The list id comes from the im module's R, not the app's.
        RecyclerView list = dialog.getView().findViewById(co.evterix.im.R.id.recycler_view);
        // Two rows: the one shoe in use and the "add" row.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("Fly 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_select_shoe_name)).getText().toString());
        assertEquals(activity.getString(R.string.select_shoe_add),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_select_shoe_name)).getText().toString());

        // Picks the first row, then confirms; the choice is only applied on confirm.
        list.getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The id 12 and the name "Fly 3" of the chosen shoe are kept under these two preference
        // keys.
        assertEquals(12, PreferenceStore.getInstance().getInt("user shoe id", 0));
        assertEquals("Fly 3", PreferenceStore.getInstance().getString("user_shoe_name", ""));
        assertEquals(1, chosen.size());
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }
}
