/*
 * Opens the profile editor through its generated router entry, with a stored profile in MyInfo,
 * and checks what the editor shows and sends. Each open queues one profile reply, checks that the
 * load request carries option=info, and waits until the loaded height replaces the stored one. The
 * edit tests queue a second reply, fill a MaterialDialog's input and press its positive button.
 * They then check the form-encoded body, and whether the screen and MyInfo took the new value.
 */
package co.evterix.middleware.activity.account;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.db.MyInfo;
import co.evterix.middleware.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {
    /**
     * The loaded profile differs from the stored one in height, 175 against 0, and adds a nested
     * user with a province and a city, so what the screen shows tells which of the two it came
     * from.
     */
    private static final String PROFILE = "{\"ret\":0,\"msg\":\"\",\"data\":{\"uid\":7,\"nick\":\"Runner\",\"gender\":1,"
            + "\"height\":175,\"weight\":60,\"user\":{\"uid\":7,\"province\":\"Guangdong\",\"city\":\"Shenzhen\"}}}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The stored profile, shown first: uid 7, nick Runner, gender 1, height 0, weight 60.
        MyInfo.getInstance().save("{\"uid\":7,\"nick\":\"Runner\",\"gender\":1,\"height\":0,\"weight\":60}");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The screen opens by its router name, shows the stored profile and loads it again. */
    private ProfileEditActivity open() throws Exception {
        // This reply is queued before the activity is built, because the load request goes out
        // while the activity starts.
        server.enqueue(new MockResponse().setBody(PROFILE));
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.ProfileEditActivity().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
        RecordedRequest load = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(load.getBody().readUtf8().contains("option=info"));
        assertEquals("Runner", text(activity, R.id.tv_info_nick));
        // 175 with the centimetre unit appears only after the loaded profile has been applied,
        // since the stored height is 0.
        waitFor(() -> text(activity, R.id.tv_edit_height).equals("175 厘米"));
        return activity;
    }

    private static String text(ProfileEditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredProfileThenTheLoadedOne() throws Exception {
        ProfileEditActivity activity = open();
        // After the load the height dot is gone, while the dot for birthday, a field neither
        // profile fills, is still shown.
        assertEquals(View.GONE, activity.findViewById(R.id.view_height_dot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_birthday_dot).getVisibility());
        assertEquals("60 公斤", text(activity, R.id.tv_edit_weight));
        // The city comes from the nested user object in the loaded reply.
        assertTrue(text(activity, R.id.tv_edit_address).contains("Shenzhen"));
    }

    private void editNick(ProfileEditActivity activity, String nick) {
        tap(activity.findViewById(R.id.layout_eidt_nickname_r));
        // The tap on the nickname row opens an input dialog, and the latest dialog is taken to be
        // that one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(nick);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aNewNicknameIsSentAndShownOnTheServersYes() throws Exception {
        ProfileEditActivity activity = open();
        // The ret 0 reply echoes the new nick, and both the row and MyInfo must end up with it.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"nick\":\"Swift\"}}"));
        editNick(activity, "Swift");
        String sent = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent.contains("option=edit") && sent.contains("nick=Swift"));
        waitFor(() -> text(activity, R.id.tv_edit_nickname).equals("Swift"));
        assertEquals("Swift", MyInfo.getInstance().getNick());
    }

    @Test
    public void aRefusedNicknameLeavesTheProfileAsItWas() throws Exception {
        ProfileEditActivity activity = open();
        // A non-zero ret with a message is the refusal.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"taken\",\"data\":{}}"));
        editNick(activity, "Swift");
        server.takeRequest(5, TimeUnit.SECONDS);
        // There is no change to wait for, so a short pause lets the reply arrive, and idling the
        // main looper runs whatever it posted before the old nick is checked.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Runner", text(activity, R.id.tv_edit_nickname));
        assertEquals("Runner", MyInfo.getInstance().getNick());
    }

    @Test
    public void aNewWeightKeepsTheGender() throws Exception {
        ProfileEditActivity activity = open();
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"weight\":58}}"));
        tap(activity.findViewById(R.id.layout_edit_weght_r));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("58");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        String sent = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The request must carry the stored gender 1 alongside the new weight, not the weight
        // alone.
        assertTrue(sent.contains("gender=1") && sent.contains("weight=58"));
        // 58 with the kilogram unit appears once the reply has been applied.
        waitFor(() -> text(activity, R.id.tv_edit_weight).equals("58 公斤"));
    }
}
