/*
 * Drives the goal screen end to end against a local MockWebServer that gets one queued answer per
 * test. Each test opens the screen through its router link with a 60 kg weight goal for member 7.
 * It then switches to a body fat goal through the confirm dialog and the value picker, leaving the
 * picker at its starting value. The first test checks the request the screen sends and that a zero
 * ret finishes it. The second checks that a nonzero ret keeps the screen open, shows the server's
 * msg as a toast and shows the value in percent.
 */
package co.evterix.ppscale.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.ppscale.R;
import com.grouter.GRouter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Setting a member's body scale goal: a member with a weight goal switches to a body fat goal,
 * which is sent to the server; the screen closes once the server has it, and stays with a toast
 * when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PPScaleSetGoalActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * answer queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        // The API base becomes the server's root URL and is saved, so the screen's calls land
        // here; this must follow start(), which picks the port.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private PPScaleSetGoalActivity switchToBodyFatGoal() {
        Application app = RuntimeEnvironment.getApplication();
        // By its route, as a declared screen.
        shadowOf(app).checkActivities(true);
        // The link carries the member, the current goal's name (URL-encoded, as it is not ASCII),
        // its value and its unit; the started intent is then taken from the application's shadow
        // to build the activity.
        GRouter.getInstance().startActivity(app, "priradex://ppscale_set_goal?memberId=7&targetItemName="
                + Uri.encode("体重") + "&targetValue=60&itemUnit=kg");
        Intent start = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the label is already bound from the link's
        // values when it is checked.
        PPScaleSetGoalActivity activity = Robolectric.buildActivity(PPScaleSetGoalActivity.class, start).setup().get();
        assertEquals("体重：60.0kg", ((TextView) activity.findViewById(R.id.tv_weight)).getText().toString());

        // Tapping the body fat row asks for confirmation first; its positive button opens the
        // value picker, whose OK is pressed without changing the value.
        activity.findViewById(R.id.ll_bfp).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_choose_value_ok).performClick();
        return activity;
    }

    @Test
    public void aNewBodyFatGoalIsSentAndTheScreenCloses() throws Exception {
        // ret is sent as a string, and "0" is the answer under which the screen finishes.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\"}"));
        PPScaleSetGoalActivity activity = switchToBodyFatGoal();

        // takeRequest waits up to 10 s. The form body holds the picked 22.0, item type 2 for the
        // body fat goal and member 7 from the link.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/bodyScale/setTargetUser", request.getPath());
        assertEquals("targetValue=22.0&itemType=2&memberId=7", request.getBody().readUtf8());
        // The finish follows the server's answer, so the test waits for it before asserting.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedGoalKeepsTheScreenOpenWithTheServersMessage() throws Exception {
        // A nonzero ret with a message, which the screen shows as a toast instead of finishing.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"10001\",\"msg\":\"目标超出范围\"}"));
        PPScaleSetGoalActivity activity = switchToBodyFatGoal();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("目标超出范围", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The chosen body fat goal shows in percent, not in the weight goal's kg.
        assertEquals("体脂率：22.0%", ((TextView) activity.findViewById(R.id.tv_bfp)).getText().toString());
    }
}
