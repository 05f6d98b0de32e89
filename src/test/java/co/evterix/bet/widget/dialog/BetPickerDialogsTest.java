/*
 * Builds each picker dialog over a bare AppCompatActivity, on a fixed phone-sized screen qualifier
 * so that layout gives real sizes. Each test sets the values and a listener, shows the dialog,
 * changes the selection or the wheels, and taps confirm. The listener's output is gathered into a
 * list whose toString is compared. shownButton idles the main looper so layout runs, then insists
 * that the button has a height before it is used.
 */
package co.evterix.bet.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import co.evterix.bet.R;

/**
 * The class creation's pickers (a phone-sized screen): the chosen entry, or the custom distance in
 * metres, goes to the form once confirm is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BetPickerDialogsTest {

    /**
     * Idling first lets the dialog's layout pass run; a zero height means the button was not laid
     * out on this screen.
     */
    private static View shownButton(android.app.Dialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View button = dialog.findViewById(id);
        assertTrue(button.getHeight() > 0);
        return button;
    }

    @Test
    public void theClassTypePickerHandsOnTheChosenType() {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        BetPickerDialog dialog = new BetPickerDialog(form);
        dialog.setValues(new String[]{"经典跑班", "悦力值跑班"});
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int index) {
                chosen.add(index + ":" + value);
            }
        });
        dialog.show();
        // The selection is set after show(), and confirm reports it as "index:value", giving "1:"
        // plus the second entry.
        dialog.setSelectedIndex(1);

        shownButton(dialog, R.id.btn_confirm);
        // The picker has a height and fits inside its container.
        assertTrue(dialog.layout_picker.getHeight() >= dialog.picker.getHeight() && dialog.picker.getHeight() > 0);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("[1:悦力值跑班]", chosen.toString());
        // Confirm also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCustomDistanceIsTheThreeWheelsInMetres() {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> metres = new ArrayList<>();
        EditDistanceDialog dialog = new EditDistanceDialog(form);
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        dialog.setDistanceListener(distance -> {
            metres.add(distance);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        // The wheels read 5, 2 and 5, which the dialog reports as 5 * 1000 + 2 * 100 + 5 * 10 =
        // 5250 metres.
        dialog.picker_integer.setValue(5);
        dialog.picker_decimal0.setValue(2);
        dialog.picker_decimal1.setValue(5);

        shownButton(dialog, R.id.iv_confirm).performClick();
        assertEquals("[5250]", metres.toString());
    }
}
