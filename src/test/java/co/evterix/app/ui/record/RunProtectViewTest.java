package co.evterix.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.evterix.app.R;

/**
 * The run protection tips: the sleep row warns first and, on a phone that is not MIUI, opens no
 * power settings; the auto-start row asks for the auto-run invite, as clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class RunProtectViewTest {

    @Test
    public void theSleepRowWarnsAndTheAutoStartRowAsksForTheInvite() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RunProtectView view = new RunProtectView(host, null);

        view.findViewById(R.id.layout_doze_sleep_protect_show_r).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.doze_miui8_alert), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        view.findViewById(R.id.layout_auto_start_r).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("fromClick", false));
    }
}
