/*
 * Opens the body-scale member list through PPScaleDataAllView's nick, against a mock server that
 * lists two members. It then reaches PPScaleAddMemberActivity either from a member's edit icon or
 * from the add row, and saves. The helpers must run in order. openTheMemberList sets host and
 * queues the list response. openedScreen builds the screen from the intent host started.
 * saveAndTakeTheRequest queues the save answer, taps save and returns the request once the screen
 * is finishing.
 */
package co.evterix.ppscale.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.ppscale.R;
import co.evterix.ppscale.activity.dialog.PPScaleMemberManageDialog;
import co.evterix.ppscale.activity.view.PPScaleDataAllView;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The scale's add-member screen, as the member list opens it: its edit icon hands the member over
 * and saving sends the change; its add row opens the screen empty and saving adds a member.
 */
@RunWith(RobolectricTestRunner.class)
public class PPScaleAddMemberActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by openTheMemberList; openedScreen reads the intent this activity started.
     */
    private FragmentActivity host;

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Opens the member list from the scale's weighing card, with the members the server lists. */
    private PPScaleMemberManageDialog openTheMemberList() throws Exception {
        // ret comes as the string 0; the answer lists members 3 and 8 with their gender, birthday
        // and height.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":["
                + "{\"memberId\":3,\"nick\":\"小明\",\"gender\":1,\"birthday\":\"1990-05-01\",\"height\":180},"
                + "{\"memberId\":8,\"nick\":\"小红\",\"gender\":2,\"birthday\":\"1992-03-04\",\"height\":160}]}"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PPScaleDataAllView card = new PPScaleDataAllView(host);
        card.setActivity(host);
        // Tapping the nick shows the member list as a dialog fragment in host under the tag
        // ppscale, once the looper is idled.
        card.findViewById(R.id.tv_user_nick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PPScaleMemberManageDialog dialog = (PPScaleMemberManageDialog) host.getSupportFragmentManager().findFragmentByTag("ppscale");
        assertEquals("/bodyScale/getUserInfoList", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_switch_member);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out creates the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return dialog;
    }

    private PPScaleAddMemberActivity openedScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PPScaleAddMemberActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PPScaleAddMemberActivity.class, intent).setup().get();
    }

    private RecordedRequest saveAndTakeTheRequest(PPScaleAddMemberActivity screen) throws Exception {
        // The save answer is queued before the tap so the request finds it waiting.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":null}"));
        screen.findViewById(R.id.tv_save).performClick();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // Waits until the screen is finishing, which follows the save's answer.
        waitFor(screen::isFinishing);
        return request;
    }

    @Test
    public void editingAListedMemberSendsTheChange() throws Exception {
        RecyclerView list = openTheMemberList().requireView().findViewById(R.id.rv_switch_member);
        // Child 1 is the second listed member, memberId 8.
        list.getChildAt(1).findViewById(R.id.iv_item_edit).performClick();
        PPScaleAddMemberActivity screen = openedScreen();

        // The screen opens already filled with that member's nick and birthday from the list.
        assertEquals("小红", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("1992-03-04", ((EditText) screen.findViewById(R.id.et_birthday)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_height)).setText("162");
        RecordedRequest request = saveAndTakeTheRequest(screen);

        assertEquals("/bodyScale/updateUserInfo", request.getPath());
        String body = request.getBody().readUtf8();
        // Only the height changed, yet the body also carries the member's gender 2 and id 8 from
        // the list.
        assertTrue(body, body.contains("gender=2") && body.contains("height=162") && body.contains("memberId=8"));
    }

    @Test
    public void theAddRowAddsANamedMember() throws Exception {
        openTheMemberList().requireView().findViewById(R.id.rl_add_number).performClick();
        PPScaleAddMemberActivity screen = openedScreen();

        screen.findViewById(R.id.tv_nick).performClick();
        // Tapping the nick opens a name dialog, and ShadowDialog hands back the latest one shown.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_name)).setText("Tom");
        nameDialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("Tom", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_height)).setText("175");
        RecordedRequest request = saveAndTakeTheRequest(screen);

        assertEquals("/bodyScale/addUserInfo", request.getPath());
        String body = request.getBody().readUtf8();
        // gender=1 is sent though no gender was picked, so a new member starts with that gender.
        assertTrue(body, body.contains("nick=Tom") && body.contains("gender=1") && body.contains("height=175"));
    }
}
