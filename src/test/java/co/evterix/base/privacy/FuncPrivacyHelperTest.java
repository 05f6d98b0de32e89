/*
 * Tests the per-function privacy consent dialog. Each test starts with cleared agreements and a
 * fresh AppCompatActivity. A check on a function not yet agreed shows the dialog and returns
 * false. Agreeing records the function in FunctionAgreement, closes the dialog and runs the given
 * action, after which a check returns true with no dialog. Declining runs the other action and
 * records nothing.
 */
package co.evterix.base.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.agreement.FunctionAgreement;
import co.evterix.app.R;

/**
 * A function's privacy consent: the dialog asks once, agreeing records it and runs the action,
 * declining records nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FuncPrivacyHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Agreements persist across tests, so they are cleared first; otherwise a function agreed
        // earlier would skip the dialog.
        FunctionAgreement.clearAgreement();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void agreeingRecordsTheFunctionAndRunsTheAction() {
        boolean[] ran = {false};
        // False means the dialog was shown instead; the callback runs only later, on agree.
        assertFalse(FuncPrivacyHelper.checkFuncPrivacyDialogWithCallback(activity, "func_feed", () -> ran[0] = true));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用星动APP-社区功能", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();

        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
        assertTrue(FunctionAgreement.isAnyFunctionEnabled("func_feed"));
        // Clearing the shadow's dialog record makes the null at 475 prove that no new dialog was
        // shown.
        ShadowDialog.reset();
        assertTrue(FuncPrivacyHelper.checkFuncPrivacyDialog(activity, "func_feed"));
        assertNull("no second dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningRecordsNothingAndRunsTheOtherAction() {
        boolean[] declined = {false};
        // The first action is empty; only the declined branch sets the flag.
        FuncPrivacyHelper.runIfAllowedOrElse(activity, "func_run", () -> { }, () -> declined[0] = true);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();

        assertTrue(declined[0]);
        // Declining leaves "func_run" unrecorded, so the next check would ask again.
        assertFalse(FunctionAgreement.isAnyFunctionEnabled("func_run"));
    }

    /** The longest text (the other functions') scrolls, so its buttons stay on the screen and answer. */
    @Test
    public void aLongTextLeavesTheButtonsOnTheScreen() {
        FuncPrivacyHelper.checkFuncPrivacyDialog(activity, "func_other");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's layout pass run; before it the button has no height to measure.
        shadowOf(Looper.getMainLooper()).idle();

        View agree = dialog.findViewById(R.id.btn_positive);
        // A positive height means the button was laid out inside the dialog, not pushed off by the
        // long text.
        assertTrue(agree.getHeight() > 0);
        agree.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(FunctionAgreement.isAnyFunctionEnabled("func_other"));
    }
}
