/*
 * Drives the custom target keypad of InputTargetActivity, whose "type" extra chooses distance (0),
 * time (1) or calories (2). Helpers open the keypad, tap key views in order, and confirm,
 * returning the "target" int from the result Intent. One test goes from the target picker's
 * distance page to the keypad and hands the result back. The other checks how each kind of target
 * is shown and what number it confirms.
 */
package co.evterix.app.running.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The custom target keypad: opened from the target picker's distance page, a typed distance comes
 * back to that page; time is typed as hours and minutes, calories without a leading zero, and a
 * distance under 0.1 km is raised to it.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTargetActivityTest {

    /**
     * Builds and fully sets up the keypad for the given target type, without going through the
     * picker.
     */
    private static InputTargetActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputTargetActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(InputTargetActivity.class, intent).setup().get();
    }

    /**
     * Taps each key view in order, as a user typing.
     */
    private static void type(InputTargetActivity activity, int... keys) {
        for (int key : keys) {
            tap(activity.findViewById(key));
        }
    }

    /**
     * Taps confirm and returns the result Intent's "target", or -1 when the extra is absent.
     */
    private static int confirm(InputTargetActivity activity) {
        tap(activity.findViewById(R.id.tv_running_confirm));
        return shadowOf(activity).getResultIntent().getIntExtra("target", -1);
    }

    @Test
    public void aTypedDistanceGoesBackToTheDistancePage() {
        // The picker is opened on its distance page (type 0); its fragments are searched for
        // DistanceTargetFragment, and page stays null if none is attached, which would fail at the
        // tap below.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectTargetActivity.class).putExtra("type", 0);
        SelectTargetActivity select = Robolectric.buildActivity(SelectTargetActivity.class, pick).setup().get();
        DistanceTargetFragment page = null;
        for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DistanceTargetFragment) {
                page = (DistanceTargetFragment) fragment;
            }
        }
        tap(page.getView().findViewById(R.id.btn_custom));
        // The custom button starts the keypad for a result; the recorded request gives the Intent
        // to build it from and to answer with later.
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(InputTargetActivity.class.getName(), request.intent.getComponent().getClassName());

        InputTargetActivity input = Robolectric.buildActivity(InputTargetActivity.class, request.intent).setup().get();
        type(input, R.id.tv_num_1, R.id.tv_num_2, R.id.tv_dot, R.id.tv_num_5, R.id.tv_num_5, R.id.tv_num_5);
        // Six keys are tapped but the text is "12.55", so the third digit after the point is
        // dropped and distance keeps at most two decimals.
        assertEquals("12.55", input.et_running_target.getText().toString());
        // 12.55 km comes back as 12550, so a distance target is returned in metres.
        assertEquals(12550, confirm(input));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // Delivers the keypad's result to the picker as if it had finished, then idles the main
        // looper so the page's posted updates run before its target and text are checked.
        shadowOf(select).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12550, page.getTarget());
        assertEquals("12.55", ((TextView) page.getView().findViewById(R.id.tv_running_target)).getText().toString());
    }

    @Test
    public void eachKindOfTargetIsReadFromItsKeys() {
        InputTargetActivity time = open(1);
        type(time, R.id.tv_num_1, R.id.tv_num_3, R.id.tv_num_0);
        // Keys 1, 3, 0 fill the time as "01:30", one hour thirty minutes, which confirms as 1*3600
        // + 30*60 = 5400 seconds.
        assertEquals("01:30", time.et_running_target.getText().toString());
        assertEquals(5400, confirm(time));

        InputTargetActivity calories = open(2);
        type(calories, R.id.tv_num_0, R.id.tv_num_4, R.id.tv_num_5, R.id.tv_num_6, R.id.tv_num_7, R.id.tv_num_8);
        // The leading 0 is ignored and only four digits are kept, so 4, 5, 6, 7, 8 shows "4567"
        // and the final 8 is dropped.
        assertEquals("4567", calories.et_running_target.getText().toString());
        assertEquals(4567, confirm(calories));

        InputTargetActivity distance = open(0);
        type(distance, R.id.tv_dot, R.id.tv_num_0, R.id.tv_num_5);
        assertEquals("0.05", distance.et_running_target.getText().toString());
        // "0.05" km would be 50 m; confirm returns 100 (0.1 km) instead and shows the
        // minimum-value toast.
        assertEquals(100, confirm(distance));
        assertEquals("最小有效值为 0.1 公里", ShadowToast.getTextOfLatestToast());
    }
}
