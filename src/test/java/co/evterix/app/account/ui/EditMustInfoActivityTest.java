package co.evterix.app.account.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EditMustInfoActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** As the login page opens it after a third-party sign-in that lacks the profile. */
    private EditMustInfoActivity open(String nick) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EditMustInfoActivity.class);
        intent.putExtra("nick", nick);
        intent.putExtra("gender", 1);
        intent.putExtra("birthday", "19990105");
        intent.putExtra("utm_source", "");
        return Robolectric.buildActivity(EditMustInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aFreeNickSendsTheProfileThenOpensTheHeight() throws Exception {
        EditMustInfoActivity activity = open("runner_01");
        assertEquals("1999 - 01 - 05", activity.etBirthday.getText().toString());
        assertFalse(activity.btnNext.isEnabled());
        activity.etAddress.setText("广东 深圳");
        assertTrue(activity.btnNext.isEnabled());

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"isRegistered\":false,\"nicks\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"user\":{\"nick\":\"runner_01\"}}}"));
        tap(activity.btnNext);

        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(check.getPath(), check.getPath().contains("validate/registered/nick"));
        assertTrue(check.getBody().readUtf8().contains("nick=runner_01"));
        waitFor(() -> server.getRequestCount() == 2);
        RecordedRequest profile = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(profile.getPath(), profile.getPath().endsWith("user.aspx"));
        String form = profile.getBody().readUtf8();
        assertTrue(form, form.contains("nick=runner_01") && form.contains("birthday=19990105") && form.contains("gender=1"));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent height = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", height.getStringExtra("gender"));
    }

    @Test
    public void aTakenNickOffersTheServersNamesAndATapTakesOne() throws Exception {
        EditMustInfoActivity activity = open("runner_02");
        activity.etAddress.setText("广东 深圳");
        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"msg\":\"\",\"isRegistered\":true,\"nicks\":[\"runner_02a\",\"runner_02b\"]}"));
        assertEquals(View.GONE, activity.llNameRecommend.getVisibility());
        tap(activity.btnNext);

        waitFor(() -> activity.llNameRecommend.getVisibility() == View.VISIBLE);
        assertEquals(2, activity.tlNameRecommemdShow.getChildCount());
        TextView second = (TextView) activity.tlNameRecommemdShow.getChildAt(1);
        assertEquals("runner_02b", second.getText().toString());
        second.performClick();
        assertEquals("runner_02b", activity.etNickname.getText().toString());
        assertEquals(View.GONE, activity.llNameRecommend.getVisibility());
        // Only the check went out: no profile was sent for the taken name.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aNickWithOtherCharactersIsNotChecked() {
        EditMustInfoActivity activity = open("runner 03");
        // A passed-in nick that breaks the rules is replaced by the default one.
        assertTrue(activity.etNickname.getText().toString().startsWith("PACER"));
        activity.etNickname.setText("跑者-03");
        activity.etAddress.setText("广东 深圳");
        tap(activity.btnNext);
        assertEquals(0, server.getRequestCount());
    }
}
