/*
 * Opens the paid-or-sent page through the router with query values and checks which layout and
 * button label each success_tag gives. The first test registers bus observers after building the
 * activity but before setting it up, so an event posted while the page is created is caught. It
 * then idles the main looper before checking. Clicking the button is expected to post once on the
 * gift channel and finish the page.
 */
package co.evterix.member.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import co.evterix.user.R;

/** After a member's payment: the paid page tells the member centre, and leaving it posts "gift_member". */
@RunWith(RobolectricTestRunner.class)
public class PayOrSendSuccessActivityTest {

    /**
     * Starts the route on the application and takes the intent the router started from the shadow,
     * so the activity is built from what the route produced, query values included; no lifecycle
     * step runs here.
     */
    private ActivityController<PayOrSendSuccessActivity> open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://PayOrSendSuccessActivity?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PayOrSendSuccessActivity.class, intent);
    }

    @Test
    public void aPaidOrderShowsThePaidPageTellsTheMemberCentreAndLeavingPostsGiftMember() {
        List<String> opened = new ArrayList<>();
        List<String> gifts = new ArrayList<>();
        // success_tag=1 picks the paid page; Year is the value later expected on the open_member
        // channel.
        ActivityController<PayOrSendSuccessActivity> controller = open("success_tag=1&vipProjectsTitle=Year");
        PayOrSendSuccessActivity activity = controller.get();
        // Registered before setup so that a post made during creation reaches the lists.
        LiveEventBus.get("open_member", String.class).observeForever(opened::add);
        LiveEventBus.get("gift_member", String.class).observeForever(gifts::add);
        controller.setup();
        // Runs work posted to the main looper so bus deliveries land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pay_success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_send_success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_pay_success_ad).getVisibility());
        Button enter = activity.findViewById(R.id.btn_enter_vipcenter);
        assertEquals("进入会员中心", enter.getText().toString());
        assertTrue(opened.contains("Year"));

        enter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click gives exactly one post on gift_member.
        assertEquals(1, gifts.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGiftShowsTheSentPage() {
        // success_tag=2 switches to the sent layout, and the same button takes the return label.
        PayOrSendSuccessActivity activity = open("success_tag=2&vipProjectsTitle=Year&toUid=7").setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_send_success).getVisibility());
        assertEquals("回到会员中心", ((Button) activity.findViewById(R.id.btn_enter_vipcenter)).getText().toString());
    }
}
