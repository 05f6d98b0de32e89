/*
 * Opens the run settings through the router and follows its custom-data row to
 * SetCustomDataActivity, then picks an entry for a slot in the dialog's grid and confirms. The
 * four slots are first saved as -1, so the test starts from empty slots and reads the saved list
 * back through FirstPauseTip.
 */
package co.evterix.app.running.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.core.storage.prefs.running.FirstPauseTip;
import co.evterix.app.R;
import co.evterix.app.running.widget.SetCustomDataDialog;
import co.evterix.app.ui.record.RunSettingsActivity;

/** The running page's own data slots, chosen from the run settings ("run_settings"). */
@RunWith(RobolectricTestRunner.class)
public class SetCustomDataActivityTest {

    @Test
    public void aSlotChosenInTheGridIsKeptOnConfirm() {
        new FirstPauseTip().save(Arrays.asList(-1, -1, -1, -1));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://run_settings");
        RunSettingsActivity settings = Robolectric.buildActivity(RunSettingsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        tap(settings.findViewById(R.id.rl_setting_custom_data));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetCustomDataActivity.class.getName(), intent.getComponent().getClassName());
        SetCustomDataActivity screen = Robolectric.buildActivity(SetCustomDataActivity.class, intent).setup().get();

        tap(screen.findViewById(R.id.ll_running_data1));
        SetCustomDataDialog grid = (SetCustomDataDialog) ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        // A RecyclerView creates view holders only after a measure and layout pass; without one,
        // findViewHolderForAdapterPosition returns null.
        grid.recycleView.measure(0, 0);
        grid.recycleView.layout(0, 0, 1080, 1920);
        // The entry at adapter position 1 is the time item.
        TextView time = grid.recycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals(screen.getString(R.string.running_map_time), time.getText().toString());
        tap(grid.recycleView.findViewHolderForAdapterPosition(1).itemView);
        // Runs the work the tap posted before the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen.findViewById(R.id.tv_running_confirm));
        // Only the second slot changes, to 1, while the other three stay -1, and confirming also
        // finishes the screen.
        assertEquals(Arrays.asList(-1, 1, -1, -1), new FirstPauseTip().load());
        assertTrue(screen.isFinishing());
    }
}
