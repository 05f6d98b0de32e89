/*
 * Drives the one-tap sign-up presenter against a mock server and a view that appends whatever it
 * receives, details or messages, to one list in arrival order. Setup signs a user in by putting
 * uid 42 on the shared login holder, and teardown puts it back to 0. Each case then checks the
 * request body the presenter posted, what the view got and what the local store holds, read
 * through a fresh store object.
 */
package app.marathon.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.marathon.view.onekey.OneKeyView;
import app.modules.marathon.db.dao.onekey.OneKeyDAO;
import app.util2.ServerConfig;
import co.evterix.marathon.bean.one_key.OneKeyInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One-tap sign-up: the details the server holds are shown and kept on the phone; details
 * submitted are posted and, once taken, kept too; a guest asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyPresenterTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds both details and messages, so a case can check the first thing the view received
     * whatever its kind.
     */
    private final List<Object> shown = new ArrayList<>();
    private final OneKeyView view = new OneKeyView() {
        @Override
        public void showOneKeyInfo(OneKeyInfo oneKeyInfo) {
            shown.add(oneKeyInfo);
        }

        @Override
        public void showMessage(String message) {
            shown.add(message);
        }
    };

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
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

    /**
     * Waits at most 50 × 100 ms, about 5 seconds, for the view to receive anything, idling the
     * main looper so results posted to it are delivered.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServersDetailsAreShownAndKept() throws Exception {
        // In this answer the details come under "datas", not "data".
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"datas\":{\"name\":\"Li Lei\",\"cellnumber\":\"13800000000\",\"clothsSize\":\"M\"}}"));

        new OneKeyPresenter(view, null).load();
        idle();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("oneclickdetails.aspx"));
        // The fetch is a form POST whose only field is option=get.
        assertEquals("option=get", request.getBody().readUtf8());
        assertEquals("Li Lei", ((OneKeyInfo) shown.get(0)).getName());
        OneKeyInfo kept = new OneKeyDAO().get();
        assertEquals("M", kept.getClothsSize());
        // The kept copy carries a positive time stamp, set when it was stored.
        assertTrue(kept.lasttime > 0);
    }

    @Test
    public void submittedDetailsArePostedAndKept() throws Exception {
        // A copy is kept first, so this case shows that submitted details replace it.
        OneKeyInfo old = new OneKeyInfo();
        old.name = "Old";
        new OneKeyDAO().save(old);
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));

        new OneKeyPresenter(view, null).submitOneKeyInfo("Han Mei", 1, "110101", "+86", "13900000000", "Beijing",
                "Beijing", "Road 1", "h@example.com", "A", "L", "Li Lei", "+86", "13800000000");
        idle();

        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // Only the prefix up to "Han" is matched, so the check holds however the space in "Han
        // Mei" is encoded; the last argument goes out as emergencyContactCell.
        assertTrue(body, body.startsWith("option=set&name=Han") && body.contains("emergencyContactCell=13800000000"));
        // The expected success message is the first thing the view receives.
        assertEquals("提交成功", shown.get(0));
        assertEquals("Han Mei", new OneKeyDAO().get().getName());
        assertEquals("13800000000", new OneKeyDAO().get().getEmergencyContactCell());
    }

    @Test
    public void detailsSubmittedWithNoneKeptYetAreKept() throws Exception {
        // Nothing is kept before this submit, so the store goes from empty to holding the new
        // details.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));

        new OneKeyPresenter(view, null).submitOneKeyInfo("Han Mei", 1, "110101", "+86", "13900000000", "Beijing",
                "Beijing", "Road 1", "h@example.com", "A", "L", "Li Lei", "+86", "13800000000");
        idle();

        assertEquals("Han Mei", new OneKeyDAO().get().getName());
    }

    @Test
    public void aGuestAsksNothing() throws Exception {
        // Uid 0 counts as a guest and overrides the 42 set in setup.
        LoginUserHolder.getInstance().uid = 0;

        new OneKeyPresenter(view, null).load();

        // No request reaches the server within 300 ms.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
