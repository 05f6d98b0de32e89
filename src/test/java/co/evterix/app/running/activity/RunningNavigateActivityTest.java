/*
 * Tests the route planner with two tests that share open(), which builds the screen through its
 * full start-up and drains the main looper so that dialogs shown while starting are attached. The
 * first test sets the first-time flag and dismisses the rules dialog, then the help dialog. The
 * second test seeds two navigation nodes, runs the route, then reopens the screen and deletes it;
 * its finally block removes what it stored.
 */
package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.cache.MapNavigationNodeDao;
import app.util2.PreferenceStore;
import co.evterix.app.bean.MapNavigationNode;
import co.evterix.app.R;
import co.evterix.app.running.dialog.NavigateHelpDialog;
import co.evterix.app.running.dialog.NavigateTestDialog;

/**
 * The route planner shows its rules once, the first time it opens, and its help on the help icon;
 * each dialog closes on its confirm button only.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningNavigateActivityTest {

    @Test
    public void theRulesShowTheFirstTimeAndTheHelpOnItsIcon() {
        // The returned application is unused; the call makes sure the test application exists
        // before the preference store is touched.
        RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance().putBoolean("first_time_in_navigation", true);
        RunningNavigateActivity screen = open();

        DialogFragment rules = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("test_dialog");
        assertTrue(rules instanceof NavigateTestDialog);
        assertTrue(rules.getDialog().isShowing());
        // A DialogFragment that is not cancelable cannot be closed by back or by an outside touch,
        // so the confirm button is the only way out.
        assertFalse(rules.isCancelable());
        rules.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // Dismissing a DialogFragment removes it through a posted transaction, so isAdded turns
        // false only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rules.isAdded());

        screen.findViewById(R.id.iv_nav_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("help_dialog");
        assertTrue(help instanceof NavigateHelpDialog);
        assertTrue(help.getDialog().isShowing());
        help.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isAdded());

        // The second time the rules stay shut.
        assertNull(open().getSupportFragmentManager().findFragmentByTag("test_dialog"));
    }

    /**
     * The route planned last time (kept as navigation nodes, which the run's map draws) is planned on:
     * its length shows and its run button starts the run with the route shown; clearing it keeps its start only.
     */
    @Test
    public void theKeptRouteShowsItsLengthStartsItsRunAndClearsToItsStart() {
        RuntimeEnvironment.getApplication();
        // False keeps the rules dialog from opening over the kept route.
        PreferenceStore.getInstance().putBoolean("first_time_in_navigation", false);
        MapNavigationNodeDao store = new MapNavigationNodeDao();
        store.saveAll(Arrays.asList(new MapNavigationNode(0, 30.0, 120.0), new MapNavigationNode(1, 30.01, 120.0)));
        try {
            RunningNavigateActivity screen = open();
            // The two nodes lie 0.01 degree of latitude apart, about 1.11 km, checked to within
            // 0.01.
            assertEquals(1.11, Double.parseDouble(screen.navigate_overview_view.tv_nav_distance.getText().toString()), 0.01);
            screen.findViewById(R.id.tv_nav_run).performClick();
            Intent run = shadowOf(screen).getNextStartedActivity();
            assertEquals(RunningDataActivity.class.getName(), run.getComponent().getClassName());
            assertTrue(PreferenceStore.getDefault().getBoolean("show_navigation", false));

            RunningNavigateActivity again = open();
            // Deleting keeps only the start node, so the length drops to 0.00 while one node stays
            // stored.
            again.findViewById(R.id.iv_nav_delete).performClick();
            assertEquals("0.00", again.navigate_overview_view.tv_nav_distance.getText().toString());
            assertEquals(1, store.getAll().size());
        } finally {
            store.deleteAll();
            PreferenceStore.getDefault().putBoolean("show_navigation", false);
        }
    }

    /**
     * setup() runs create, start and resume; idling then runs the posted dialog commit, so the
     * dialog's fragment can be found by its tag.
     */
    private static RunningNavigateActivity open() {
        ActivityController<RunningNavigateActivity> c = Robolectric.buildActivity(RunningNavigateActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }
}
