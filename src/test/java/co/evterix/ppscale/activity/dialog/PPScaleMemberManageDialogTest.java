/*
 * Opens the member list the way the scale card does, answers its single list request with two
 * members, and checks both the shown rows and the current member kept by ScaleDao. The rows arrive
 * after the server answers, so the test waits for two items. It then lays the RecyclerView out by
 * hand so the rows exist as child views. Finally it taps the second row and checks that its id is
 * stored and that the dialog has been removed.
 */
package co.evterix.ppscale.activity.dialog;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.lib.ppscale.db.ScaleDao;
import co.evterix.ppscale.activity.view.PPScaleDataAllView;
import app.util2.ServerConfig;
import co.evterix.ppscale.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The body scale's member list, as the scale page opens it: the members the server lists are
 * shown, and tapping one makes it the current member and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PPScaleMemberManageDialogTest {
    private final MockWebServer server = new MockWebServer();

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

    @Test
    public void tappingAListedMemberMakesItCurrent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":["
                + "{\"memberId\":3,\"nick\":\"小明\"},{\"memberId\":8,\"nick\":\"小红\"}]}"));
        // A bare FragmentActivity hosts the card, so the dialog has a fragment manager to be shown
        // on.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the scale's weighing card opens it: a tap on the member's name.
        PPScaleDataAllView card = new PPScaleDataAllView(host);
        // setActivity gives the card the host whose fragment manager the dialog is added to, under
        // the tag "ppscale".
        card.setActivity(host);
        card.findViewById(R.id.tv_user_nick).performClick();
        // Idling the main looper runs the pending fragment transaction, so findFragmentByTag finds
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        PPScaleMemberManageDialog dialog = (PPScaleMemberManageDialog) host.getSupportFragmentManager().findFragmentByTag("ppscale");

        assertEquals("/bodyScale/getUserInfoList", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_switch_member);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand at 1080 by 1920, so its rows are bound as
        // children before getChildAt reads them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("小红", ((TextView) list.getChildAt(1).findViewById(R.id.tv_member_name)).getText().toString());
        // The first listed member became current, as no member was chosen before.
        assertEquals(3, new ScaleDao().getCurrentMemberId());

        // Row 1 is member 8; idling lets the dismissal run before isAdded is checked.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, new ScaleDao().getCurrentMemberId());
        assertFalse(dialog.isAdded());
    }
}
