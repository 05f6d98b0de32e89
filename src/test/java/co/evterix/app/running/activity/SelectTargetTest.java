/*
 * Tests the target picker: open() launches it on its distance page by passing type 0, and page()
 * finds a page's view through the fragment that holds it. The first test taps a preset, confirms,
 * reads the result and the saved FirstPauseTip, then reopens the picker and clears the target. The
 * second test reaches the picker from the start screen through the router, hands the picker's
 * result back with receiveResult and checks the run's goal; signOut resets the shared singletons
 * after each test.
 */
package co.evterix.app.running.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.app.running.fragment.target.DistanceTargetFragment;
import co.evterix.app.running.fragment.target.TimeTargetFragment;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.LoginUserHolder;
import app.core.running.cache.prefs.FirstPauseTip;
import running.service.RunRecordFacade;

/**
 * The target picker as the start screen opens it for a distance: a tapped preset comes back as the
 * result and is offered next time; a cleared target comes back as none.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTargetTest {

    /**
     * Type 0 selects the distance target, the same value the confirmed result carries back.
     */
    private static SelectTargetActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTargetActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(SelectTargetActivity.class, intent).setup().get();
    }

    private static View distancePage(SelectTargetActivity activity) {
        return page(activity, DistanceTargetFragment.class);
    }

    /**
     * Fails with the page's class name when no added fragment matches, instead of returning null.
     */
    private static View page(SelectTargetActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void aPresetDistanceIsReturnedAndKeptAndAClearedTargetIsNone() {
        SelectTargetActivity activity = open();
        // The second preset is 5 km, shown in kilometres with two decimals and returned in metres:
        // 5.00 becomes 5000.
        tap(distancePage(activity).findViewById(R.id.tv_running_select2));
        assertEquals("5.00", ((TextView) distancePage(activity).findViewById(R.id.tv_running_target)).getText().toString());
        tap(activity.findViewById(R.id.tv_running_confirm));

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(0, result.getResultIntent().getIntExtra("type", -2));
        assertEquals(5000, result.getResultIntent().getIntExtra("target", 0));
        // The pick is also saved, which is why the reopened picker shows 5.00 again.
        assertEquals(5000, new FirstPauseTip().getDistanceTarget());

        SelectTargetActivity again = open();
        assertEquals("5.00", ((TextView) distancePage(again).findViewById(R.id.tv_running_target)).getText().toString());
        tap(again.findViewById(R.id.tv_running_clean_target));
        tap(again.findViewById(R.id.tv_running_confirm));
        // The default -2 tells a missing extra apart from -1, which marks a cleared target; the
        // target then comes back as 0.
        assertEquals(-1, shadowOf(again).getResultIntent().getIntExtra("type", -2));
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("target", -2));
    }

    /**
     * The start screen's goal link shows while no goal is set (it stood inside the goal's row, which
     * hides then) and opens the picker; a preset time there becomes the run's time goal and is kept.
     */
    @Test
    public void aPresetTimePickedFromTheStartScreenBecomesTheRunsGoal() {
        Application app = RuntimeEnvironment.getApplication();
        // The uid is set before the start screen opens, and signOut puts it back to 0; resetRun
        // starts the run state afresh so no goal is set.
        LoginUserHolder.getInstance().uid = 42;
        RunRecordFacade.getInstance().resetRun();
        // The router only records the start intent on the shadow application; the activity is then
        // built from that intent.
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View link = start.findViewById(R.id.tv_running_target_setting);
        assertTrue(link.isShown());
        tap(link);
        // The captured request is reused below, so receiveResult can match it to the request code
        // the start screen used.
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        SelectTargetActivity picker = Robolectric.buildActivity(SelectTargetActivity.class, pick.intent).setup().get();

        // Moves to the time page before its preset is tapped.
        picker.view_pager.setCurrentItem(1);
        tap(page(picker, TimeTargetFragment.class).findViewById(R.id.tv_running_select6));
        assertEquals("1:30:00", ((TextView) page(picker, TimeTargetFragment.class)
                .findViewById(R.id.tv_running_target)).getText().toString());
        tap(picker.findViewById(R.id.tv_running_confirm));
        // 1:30:00 is 90 minutes, so the time target is kept as 90 × 60 = 5400 seconds.
        assertEquals(5400, new FirstPauseTip().getTimeTarget());

        // Hands the picker's result back, as the system would on return, so the start screen can
        // apply it.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(5400, RunRecordFacade.getInstance().getGoalSecond());
        assertEquals("1 小时 30 分钟", start.tv_running_target.getText().toString());
        assertTrue(start.tv_running_target.isShown());
    }

    @After
    public void signOut() {
        // The holder and facade are singletons, so this reset keeps one test's user and goals out
        // of the next.
        LoginUserHolder.getInstance().uid = 0;
        RunRecordFacade.getInstance().clearGoals();
    }
}
