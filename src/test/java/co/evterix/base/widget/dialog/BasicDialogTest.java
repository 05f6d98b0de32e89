/*
 * Builds BasicDialog through its Builder on a bare Activity and taps its buttons, recording the
 * DialogAction each callback receives. It covers the positive button answering and closing, the
 * negative button answering, and a positive button that stays disabled until the agreement box is
 * ticked.
 */
package co.evterix.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import co.evterix.app.R;

import com.afollestad.materialdialogs.DialogAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicDialogTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets its own activity and an
     * empty clicks list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<DialogAction> clicks = new ArrayList<>();

    @Test
    public void showsItsTextAndThePositiveButtonAnswersAndCloses() {
        // show() both displays the dialog and returns it, so its views can be looked up right
        // away.
        BasicDialog dialog = new BasicDialog.Builder(activity)
                .title("Delete the record?")
                .content("It cannot be restored.")
                .positiveText("Delete")
                .positiveCallback((d, which) -> clicks.add(which))
                .show();

        assertEquals("It cannot be restored.", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // One tap must give exactly one POSITIVE callback and also dismiss the dialog.
        dialog.findViewById(R.id.btn_positive).performClick();

        assertEquals(1, clicks.size());
        assertEquals(DialogAction.POSITIVE, clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNegativeButtonAnswersNegative() {
        // Only the negative button has a callback here, so any recorded click must come from it.
        BasicDialog dialog = new BasicDialog.Builder(activity)
                .content("Leave the run?")
                .positiveText("Leave")
                .negativeText("Stay")
                .negativeCallback((d, which) -> clicks.add(which))
                .show();

        dialog.findViewById(R.id.btn_negative).performClick();

        assertEquals(List.of(DialogAction.NEGATIVE), clicks);
    }

    @Test
    public void withTheAgreementBoxThePositiveButtonWaitsForTheTick() {
        // showCheckBox(true) adds the agreement box; the positive button starts disabled because
        // of it.
        BasicDialog dialog = new BasicDialog.Builder(activity)
                .content("Terms")
                .positiveText("Go on")
                .showCheckBox(true)
                .positiveCallback((d, which) -> clicks.add(which))
                .show();

        TextView positive = dialog.findViewById(R.id.btn_positive);
        assertFalse(positive.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.chk_agreement)).setChecked(true);
        // Ticking the box enables the button at once, with no looper idling.
        assertTrue(positive.isEnabled());
    }
}
