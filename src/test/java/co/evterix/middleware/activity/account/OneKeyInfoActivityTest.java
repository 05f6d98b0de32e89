/*
 * Drives the registration form through the router, using one saved set of sign-up details and a
 * mock HTTP server that stands in for the API. Setup points the API base at the server, signs in a
 * user by id and saves one OneKeyInfo. Each test opens the form, acts on its views and checks what
 * reached the server, which toast was shown and whether the screen closed. The uid is a
 * process-wide singleton field, so teardown sets it back to 0 and stops the server.
 */
package co.evterix.middleware.activity.account;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.modules.marathon.db.dao.onekey.OneKeyDAO;
import app.util2.ServerConfig;
import co.evterix.marathon.bean.one_key.OneKeyInfo;
import co.evterix.middleware.R;
import co.evterix.user.activity.CountryPhoneCodeActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The registration form ("registration_form", from the profile page): the sign-up details kept on
 * the phone, phone numbers masked; submitted to the server, which closes the form.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyInfoActivityTest {
    /**
     * One server per test instance: setup starts it and teardown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signInAndPointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The API base is set to the server's root URL, and the config is saved before any screen
        // is built.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // A signed-in uid is set before the details are saved and before the form is opened.
        LoginUserHolder.getInstance().uid = 42;
        OneKeyInfo kept = new OneKeyInfo();
        kept.name = "Han Mei";
        kept.cellnumber = "86-13900000000";
        kept.email = "h@example.com";
        kept.address = "Road 1";
        kept.emergencyContact = "Li Lei";
        kept.emergencyContactCell = "13800000000";
        new OneKeyDAO().save(kept);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private static OneKeyInfoActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The form is started by its router address; Robolectric records the intent instead of
        // launching it, and the next line reads it back.
        GRouter.getInstance().startActivity(app, "priradex://registration_form");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OneKeyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void theKeptDetailsAreSubmittedAndTheFormCloses() throws Exception {
        // The reply is queued before the form opens; the submit test treats ret 0 as an accepted
        // reply.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        OneKeyInfoActivity screen = open();
        assertEquals("Han Mei", screen.edt_info_name.getText().toString());
        String shownCell = screen.edt_info_cell.getText().toString();
        // The cell field shows a masked number, so the test checks only that an asterisk is
        // present.
        assertTrue(shownCell, shownCell.contains("*"));

        tap(screen.findViewById(R.id.btn_submit));

        // the masked numbers were not changed, so the kept ones are sent
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // Both full numbers must appear in the form-encoded body, even though the fields showed
        // masks.
        assertTrue(body, body.contains("cellnumber=86-13900000000") && body.contains("emergencyContactCell=13800000000"));
        // The finish and the success toast follow the server's reply, so the test waits for the
        // finish before reading the toast.
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormWithoutNameIsNotSent() throws Exception {
        OneKeyInfoActivity screen = open();
        screen.edt_info_name.setText("");

        tap(screen.findViewById(R.id.btn_submit));

        // The toast is the cannot_empty format, filled in with the name label.
        assertEquals(screen.getString(R.string.cannot_empty, screen.getString(R.string.name)), ShadowToast.getTextOfLatestToast());
        // A null from takeRequest after 300 ms means nothing was sent.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertFalse(screen.isFinishing());
    }

    /** The phone's calling code is picked from the country list, which hands the chosen code back to the form. */
    @Test
    public void thePhoneCodeIsPickedFromTheCountryList() {
        OneKeyInfoActivity screen = open();
        tap(screen.tvPhoneCode);
        // The tap starts the country list for a result, and the shadow hands back that intent.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        CountryPhoneCodeActivity countries = Robolectric.buildActivity(CountryPhoneCodeActivity.class, pick.intent).setup().get();
        // A click at position 1 picks that country; the list sets its result and finishes.
        countries.listView.performItemClick(null, 1, 1);

        ShadowActivity picked = shadowOf(countries);
        assertTrue(countries.isFinishing());
        // The list's result code and intent are fed back to the form, as the system would do on
        // return, and the form then shows the picked code.
        shadowOf(screen).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        assertEquals("+852", screen.tvPhoneCode.getText().toString());
    }
}
