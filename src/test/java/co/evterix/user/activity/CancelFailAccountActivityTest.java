/*
 * Opens the failed-cancellation screen with no extras, taps retry through the shared tap helper,
 * and expects the cancel screen to be started while this one finishes.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.R;

/** A failed cancellation: "retry" asks for the cancel screen again. */
@RunWith(RobolectricTestRunner.class)
public class CancelFailAccountActivityTest {

    @Test
    public void retryAsksForTheCancelScreenAndCloses() {
        CancelFailAccountActivity activity = Robolectric.buildActivity(CancelFailAccountActivity.class).setup().get();
        // Tapped through the shared helper rather than performClick, so the button is reached as a
        // user's tap would reach it.
        tap(activity.findViewById(R.id.btn_retry));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), next.getComponent().getClassName());
        // Retry replaces this screen instead of stacking the cancel screen on top of it.
        assertTrue(activity.isFinishing());
    }
}
