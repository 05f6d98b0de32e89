/*
 * Drives the in-review crew application screen under Robolectric against a local MockWebServer,
 * whose URL replaces the configured API server before each test. Each test opens the screen by
 * routing a priradex URL through GRouter, takes the intent the shadow application recorded, and
 * builds the activity from it. It then taps a button and checks the server traffic, the result
 * code and the latest toast.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A crew application in review can be taken back; a refused one shows why and leads to a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewCreateInReviewActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and responses
     * queued in one test never reach another.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // The API base is set and saved before any screen is built, so the screen's requests go to
        // this server.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Routing the URL, instead of building an Intent by hand, lets the route turn the query into
     * extras. The routed intent is only recorded by the shadow application, and setup() then takes
     * the activity through create, start and resume.
     */
    private static CrewCreateInReviewActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_in_review?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CrewCreateInReviewActivity.class, intent).setup().get();
    }

    @Test
    public void anApplicationInReviewIsTakenBack() throws Exception {
        CrewCreateInReviewActivity screen = open("audit_status=0&applyId=5");
        assertEquals("审核中", screen.tvAuditStatus.getText().toString());
        assertEquals("取消申请", screen.btnCreate.getText().toString());

        // The response is queued before the click because the cancel request is sent on the click.
        // Both msg and data are "cancelled", so the toast check below holds whichever of the two
        // the screen shows.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"cancelled\",\"data\":\"cancelled\"}"));
        screen.btnCreate.performClick();

        // takeRequest blocks for up to five seconds and returns null if nothing arrives, in which
        // case getPath throws.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(true, request.getPath().endsWith("/crewCreateApply/cancelApply"));
        // The form body holds only the applyId taken from the route query.
        assertEquals("applyId=5", request.getBody().readUtf8());
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationShowsWhyAndOpensANewOne() throws Exception {
        // With audit_status 2 and a denyReason, the tips line is expected to show the refusal
        // reason after its fixed prefix.
        CrewCreateInReviewActivity screen = open("audit_status=2&applyId=5&denyReason=blurry");
        assertEquals("无法通过审核原因：blurry", screen.tvAuditTips.getText().toString());

        screen.btnCreate.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        // A refused application sends nothing to the server; the button only starts another
        // screen, and this one stays open.
        assertEquals(0, server.getRequestCount());
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void notNowLeavesTheApplicationInReview() throws Exception {
        CrewCreateInReviewActivity screen = open("audit_status=0&applyId=5");

        // The ignore button makes no request and is expected to finish with RESULT_CANCELED.
        screen.btnIgnore.performClick();

        waitFor(screen::isFinishing);
        assertEquals(0, server.getRequestCount());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
