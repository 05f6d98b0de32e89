/*
 * Opens the debug screen through its route and runs its WeChat pay button end to end. The button
 * starts a pay screen for a result and stays disabled until that result comes back. On RESULT_OK
 * it is enabled again and a success toast is shown.
 */
package co.evterix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import co.evterix.app.R;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void wechatPayWaitsForThePaymentResult() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://priradex_debug");
        Intent open = shadowOf(app).getNextStartedActivity();
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, open).setup().get();

        Button pay = activity.findViewById(R.id.btn_wechat_pay);
        pay.performClick();
        // Disabled right after the click, so it cannot start a second payment while one is
        // pending.
        assertFalse(pay.isEnabled());
        ShadowActivity.IntentForResult payPage = shadowOf(activity).getNextStartedActivityForResult();
        // No pay screen is in the program: the router's fallback answers for it.
        assertEquals(NotFoundActivity.class.getName(), payPage.intent.getComponent().getClassName());

        // Feeds RESULT_OK back for the same intent the screen started, as the pay page would on
        // success.
        shadowOf(activity).receiveResult(payPage.intent, Activity.RESULT_OK, null);
        assertTrue(pay.isEnabled());
        // The success toast is shown only after the result arrives.
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
    }
}
