/*
 * Opens the user-defined shoe screen by its router link and drives its form through its exposed
 * view fields. The dispatcher keeps every request body by path and gives the add call user_shoe_id
 * 31. The first test submits a full form and checks the add and feedback bodies, the row kept by
 * UserShoeDao, the stored shoe id and the intent the confirm dialog starts. The second checks that
 * the 其他 brand with no name is refused without any request. The third checks the 140-character cap
 * on the remark.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.LoginUserHolder;
import app.shoe.dao.UserShoeDao;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A shoe the user names ("shoe_user_define"): it is added to the cabinet, kept on the device, reported
 * to the shoe store when the user agrees, and offered to be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The last body for each path; a concurrent map because the server thread writes it.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                bodies.put(request.getPath(), request.getBody().readUtf8());
                if (request.getPath().endsWith("/user-shoe-add")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"user_shoe_id\":31}}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\"}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // A signed-in user id, reset to 0 in the teardown.
        LoginUserHolder.getInstance().uid = 5;
        LoginUserHolder.getInstance().nick = "";   // an earlier test may have named the signed-in runner
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Link, then started intent, then activity, as the screen is reached through the router.
     */
    private static ShoeActivity openFromTheRouter() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://shoe_user_define");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShoeActivity.class, intent).setup().get();
    }

    @Test
    public void aNamedShoeIsAddedKeptReportedAndOffered() throws Exception {
        ShoeActivity activity = openFromTheRouter();
        assertEquals(activity.getString(R.string.diy_add), activity.tv_topbar_title.getText().toString());

        activity.tv_shoe_brand_value.setText("Aero");
        // Padded on both sides; the add body and the kept row show the name trimmed to "Pace 3".
        activity.edt_shoe_value.setText(" Pace 3 ");
        activity.edt_shoe_remark.setText("race");
        // With the submit box checked, the screen also sends the shoe to /addFeedback.
        activity.chk_submit.setChecked(true);
        activity.edt_explain_value.setText("new in 2026");
        activity.findViewById(R.id.tv_topbar_complete).performClick();

        // The shoe is kept on the phone off the main thread: wait for the dialog and the row.
        for (int i = 0; i < 100 && (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog)
                || new UserShoeDao().getUserShoe(31) == null); i++) {
            // Polls up to 100 times, 50 ms apart, idling the looper each time, until both the
            // dialog and row 31 are there; it falls through to the asserts either way.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Form bodies are URL-encoded with spaces as %20; shoeGender is 0 as nothing set it.
        assertEquals("shoe_id=0&self_defined=1&shoe_name=Pace%203&remark=race&shoeGender=0",
                bodies.get("/user-shoe-add"));
        // nick is empty because the setup blanked the signed-in user's nick.
        assertEquals("brandName=Aero&shoeName=Pace%203&remark=race&content=new%20in%202026&nick=",
                bodies.get("/addFeedback"));
        assertEquals("Pace 3", new UserShoeDao().getUserShoe(31).shoeName);
        // The first shoe becomes the one the next run is recorded with, where the run reads it.
        assertEquals(31, PreferenceStore.getInstance().getInt("user shoe id", 0));

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button starts an activity carrying the id as a string and the shoe
        // as JSON, and the screen then finishes.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("31", opened.getStringExtra("user_shoe_id"));
        assertTrue(opened.getStringExtra("user_shoe").contains("\"user_shoe_id\":31"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOtherBrandNeedsItsNameAndNothingIsSent() throws Exception {
        ShoeActivity activity = openFromTheRouter();
        activity.tv_shoe_brand_value.setText("其他");
        activity.edt_shoe_value.setText("Pace 3");
        activity.findViewById(R.id.tv_topbar_complete).performClick();

        assertEquals(activity.getString(R.string.shoe_brand_cannot_empty), ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server within 300 ms, so the brand check stops the submit before any
        // call.
        assertNull(server.takeRequest(300, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    /** A remark stops at 140 characters: one more typed at its end is refused and the first 140 stay. */
    @Test
    public void aRemarkStopsAt140Characters() {
        ShoeActivity activity = openFromTheRouter();
        // Exactly 140 characters, with a distinct last one so the check shows the end was kept.
        String remark = "a".repeat(139) + "b";
        activity.edt_shoe_remark.setText(remark);
        // One character past the cap; the text stays as it was and the counter stays at 140/140.
        activity.edt_shoe_remark.append("c");

        assertEquals(remark, activity.edt_shoe_remark.getText().toString());
        assertEquals("140/140", activity.tv_shoe_remark_num.getText().toString());
    }
}
