/*
 * Robolectric tests for the QR code page, opened through its route with an optional query. Before
 * each test the function agreement is set and the user id is 42; after each test the id goes back
 * to 0. With SCAN_OR_QRCODE=1 the page shows the user's own code with "ID:42". Scan results are
 * fed straight to processScanResult: an app URL starts its screen and finishes the page with
 * RESULT_SCAN_OK. After a scanned web page opens and the page goes through stop and restart, a
 * further scan is still handled.
 */
package co.evterix.app.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import co.evterix.app.activity.tools.WebViewActivity;
import com.grouter.GRouter;

/**
 * The QR code page, opened by its route: the user's own code page shows their id, and a
 * scanned app URL opens its screen and closes the page with the result.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication();
        FunctionAgreement.setAgreed(true);
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void signOut() {
        LoginUserHolder.getInstance().uid = 0;
    }

    /**
     * The query is appended to the route unchanged. An empty string opens the page with no
     * parameters.
     */
    private static QRCodeActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://qrcode" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
    }

    @Test
    public void myCodeCarriesMyPagesAddress() {
        QRCodeActivity page = open("?SCAN_OR_QRCODE=1");

        assertEquals(View.VISIBLE, page.findViewById(co.evterix.app.R.id.rl_myqrcode).getVisibility());
        assertEquals("ID:42", ((TextView) page.findViewById(co.evterix.app.R.id.tv_user_id)).getText().toString());
        assertEquals(View.GONE, page.findViewById(co.evterix.app.R.id.iv_qrcode_photo).getVisibility());
    }

    @Test
    public void aScannedAppUrlOpensItsScreen() {
        QRCodeActivity page = open("");

        // The scan result is passed in directly, so no camera is involved.
        page.processScanResult("priradex://badge_wall?uid=5");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("co.evterix.badge.activity.BadgeActivityV2", started.getComponent().getClassName());
        // The route's uid query value arrives at the badge screen as the string extra "5".
        assertEquals("5", started.getStringExtra("uid"));
        assertTrue(page.isFinishing());
        assertEquals(QRCodeActivity.RESULT_SCAN_OK, shadowOf(page).getResultCode());
    }

    /** A scan that opened a web page leaves the page ready for the next code once the user is back. */
    @Test
    public void theNextCodeIsReadAfterComingBackFromAScannedWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://qrcode");
        // The controller is kept so the test can drive the page's lifecycle later.
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        QRCodeActivity page = controller.get();
        // A plain http URL opens WebViewActivity instead of an app screen.
        page.processScanResult("http://trail.example/race");
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Pause, stop, restart, start and resume reproduce leaving the page for the web page and
        // coming back to it.
        controller.pause().stop().restart().start().resume();

        page.processScanResult("priradex://badge_wall?uid=5");

        // A badge intent here shows that the page handled the second scan after coming back.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("co.evterix.badge.activity.BadgeActivityV2", started.getComponent().getClassName());
    }
}
