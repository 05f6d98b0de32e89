/*
 * Checks the account binding page once the server's bindings have loaded. The page shows a
 * cancel-account entry only when a phone is bound, binds a QQ account from the SDK's sign-in
 * answer, and takes a phone bound on the phone screen. The setup queues one success reply for
 * tests that keep the default queue, and the QQ and phone tests set dispatchers instead.
 * openWithCell writes the cell into MyInfo and hands MyInfo to BindInfoHolder before opening, then
 * waits until the view model holds the bindings.
 */
package co.evterix.user.activity.bind;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.grouter.GRouter;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.util2.BindInfoHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.user.activity.CancelAccountActivity;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // One reply, with ret 0 and an empty data object, for the page's first request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{}}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private BindActivity openWithCell(String cell) throws Exception {
        MyInfo.getInstance().setCell(cell);
        // The cell must be set on MyInfo before MyInfo is handed to BindInfoHolder, so the page's
        // binding state opens with that cell.
        BindInfoHolder.setBindInfo(MyInfo.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://account_bind");
        Intent intent = shadowOf(app).getNextStartedActivity();
        BindActivity activity = Robolectric.buildActivity(BindActivity.class, intent).setup().get();
        // The rows are drawn once the server's bindings come back.
        waitFor(() -> activity.viewModel.bindLiveData.getValue() != null);
        return activity;
    }

    @Test
    public void withABoundPhoneTheAccountMayBeCancelled() throws Exception {
        BindActivity activity = openWithCell("86-13800000000");
        // A bound cell shows the cancel entry, and tapping it starts CancelAccountActivity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel_account).getVisibility());
        tap(activity.findViewById(R.id.btn_cancel_account));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAPhoneThereIsNoCancelEntry() throws Exception {
        // An empty cell counts as no phone, so the entry is hidden.
        BindActivity activity = openWithCell("");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel_account).getVisibility());
    }

    @Test
    public void aQqAccountSignedInThroughItsSdkIsBoundAndShownSo() throws Exception {
        AtomicReference<String> bind = new AtomicReference<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("user.aspx")) {
                    // Only user.aspx bodies are kept, and the last one wins.
                    bind.set(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        // An empty QQ openid makes the button read as bind before the tap.
        MyInfo.getInstance().setQqopenid("");
        BindActivity activity = openWithCell("86-13800000000");
        Button qq = activity.findViewById(R.id.btn_bind_qq);
        assertEquals(activity.getString(R.string.user_bind), qq.getText().toString());
        Map<String, String> auth = new HashMap<>();
        auth.put("uid", "qq-open-1");
        auth.put("access_token", "qq-token");
        // The map's uid and access_token come back in the bind request as openid and token, as
        // checked below.
        UMShareAPI.completeNextAuthWith(auth);

        tap(qq);

        // Once the account is bound, the button text turns to unbind.
        waitFor(() -> activity.getString(R.string.user_unbind).contentEquals(qq.getText()));
        // contains allows other fields around the bind fields, and bind.get() serves as the
        // failure message.
        assertTrue(bind.get(), bind.get().contains("option=bind&type=qq&openid=qq-open-1&token=qq-token"));
        // The new openid is also written to the binding state that the holder keeps.
        assertEquals("qq-open-1", BindInfoHolder.getBindInfo().getQqopenid());
    }

    /** The signed-in runner binds a phone from the account page, which then shows it bound. */
    @Test
    public void aPhoneBoundOnItsScreenShowsOnTheAccountPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // user.aspx answers with an empty string as data, and every other path with an
                // empty object.
                String data = request.getPath().endsWith("/user.aspx") ? "\"\"" : "{}";
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        MyInfo.getInstance().setCell("");
        // A null bind info and an empty cell make the page start with no phone bound.
        BindInfoHolder.setBindInfo(null);
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://account_bind");
        BindActivity activity = Robolectric.buildActivity(BindActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        tap(activity.btn_bind_cell);
        // The bind button starts the phone screen for a result, and its recorded intent builds
        // that screen.
        Intent bindPhone = shadowOf(activity).getNextStartedActivityForResult().intent;
        BindPhoneActivty phone = Robolectric.buildActivity(BindPhoneActivty.class, bindPhone).setup().get();
        ((EditText) phone.findViewById(R.id.edt_input_phone)).setText("13800000000");
        ((EditText) phone.findViewById(R.id.edt_input_code)).setText("4321");
        tap(phone.findViewById(R.id.btn_confirm));
        // The phone screen finishes after its confirm has been answered.
        waitFor(phone::isFinishing);
        // Robolectric does not deliver results between activities by itself, so the phone screen's
        // result code and intent are handed to the page directly.
        shadowOf(activity).receiveResult(bindPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        // With the phone bound, the cell button offers to change it and the cancel entry appears.
        assertEquals(activity.getString(R.string.user_bind_change_cell), activity.btn_bind_cell.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel_account).getVisibility());
        // Cleared so later tests do not start with a bound phone.
        MyInfo.getInstance().setCell("");
    }
}
