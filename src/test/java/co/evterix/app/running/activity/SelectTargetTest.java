package co.evterix.app.running.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.app.running.fragment.target.DistanceTargetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.running.cache.prefs.FirstPauseTip;

/**
 * The target picker as the start screen opens it for a distance: a tapped preset comes back as the
 * result and is offered next time; a cleared target comes back as none.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTargetTest {

    private static SelectTargetActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTargetActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(SelectTargetActivity.class, intent).setup().get();
    }

    private static View distancePage(SelectTargetActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DistanceTargetFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no distance page");
    }

    @Test
    public void aPresetDistanceIsReturnedAndKeptAndAClearedTargetIsNone() {
        SelectTargetActivity activity = open();
        tap(distancePage(activity).findViewById(R.id.tv_running_select2));
        assertEquals("5.00", ((TextView) distancePage(activity).findViewById(R.id.tv_running_target)).getText().toString());
        tap(activity.findViewById(R.id.tv_running_confirm));

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(0, result.getResultIntent().getIntExtra("type", -2));
        assertEquals(5000, result.getResultIntent().getIntExtra("target", 0));
        assertEquals(5000, new FirstPauseTip().getDistanceTarget());

        SelectTargetActivity again = open();
        assertEquals("5.00", ((TextView) distancePage(again).findViewById(R.id.tv_running_target)).getText().toString());
        tap(again.findViewById(R.id.tv_running_clean_target));
        tap(again.findViewById(R.id.tv_running_confirm));
        assertEquals(-1, shadowOf(again).getResultIntent().getIntExtra("type", -2));
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("target", -2));
    }
}
