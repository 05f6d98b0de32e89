/*
 * Drives the two bottom dialogs directly on a plain activity and records each listener call as a
 * string in a list. The tests then compare that list and check whether the dialog is still
 * showing. The picker reports the item text with its index on confirm, and a cancel when its blank
 * area is tapped. The sheet shows the builder's title and positive text with a default cancel
 * label, and calls its positive listener once.
 */
package co.evterix.app.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;

import co.evterix.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared bottom dialogs: the one-column picker (JRPickerDialog) and the three-button sheet
 * (LikeAppleBottomDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class BottomPickerDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener answers as text; each test starts with it empty since JUnit makes a new instance
     * per test.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void thePickerHandsBackTheChosenItemWithItsIndexAndCloses() {
        JRPickerDialog dialog = new JRPickerDialog(activity);
        dialog.setItems(new String[]{"3 km", "5 km", "10 km"});
        dialog.setTitle("Distance");
        // The adapter lets only onSelected be overridden; the second test uses the full
        // PickerListener to see onCancel as well.
        dialog.setListener(new JRPickerDialog.PickerListenerAdapter() {
            @Override
            public void onSelected(String timeStr, int value) {
                answers.add(timeStr + "@" + value);
            }
        });
        dialog.show();
        // Set after show(), choosing index 2, so confirm should report "10 km" with 2.
        dialog.setValue(2);

        assertEquals("Distance", dialog.tv_title.getText().toString());
        dialog.findViewById(R.id.iv_confirm).performClick();

        // The listener joins text and index with @, so "10 km" and 2 give "10 km@2".
        assertEquals(List.of("10 km@2"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingOutsideThePickerCancelsWithoutAChoice() {
        JRPickerDialog dialog = new JRPickerDialog(activity);
        dialog.setItems(new String[]{"a", "b"});
        dialog.setListener(new JRPickerDialog.PickerListener() {
            @Override
            public void onSelected(String timeStr, int value) {
                answers.add("selected");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        dialog.show();

        // A tap on the blank view around the picker rather than on its confirm button.
        dialog.findViewById(R.id.view_blank).performClick();

        // Only onCancel ran; onSelected added nothing.
        assertEquals(List.of("cancel"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSheetShowsTheBuildersTextsAndItsButtonAnswersOnceAndCloses() {
        // No negative text or listener is set, so the negative button keeps its default label.
        LikeAppleBottomDialog dialog = new LikeAppleBottomDialog.Builder2(activity)
                .setTitle("Save the picture?")
                .setPositiveText("Save")
                .setPositiveListener((v, d) -> answers.add("save"))
                .create();
        dialog.show();

        Button positive = dialog.findViewById(R.id.btn_like_apple_dialog_positive);
        assertEquals("Save the picture?", dialog.mBtnTitle.getText().toString());
        assertEquals("Save", positive.getText().toString());
        assertEquals(activity.getString(R.string.cancel), dialog.mBtnNegative.getText().toString());

        positive.performClick();
        assertFalse(dialog.isShowing());
        // a late tap after the sheet closed reaches no listener
        dialog.onPositiveClick(positive);
        // Still one answer: only the real click reached the listener.
        assertEquals(List.of("save"), answers);
        // The negative button's text colour is expected to be the blue colour resource.
        assertEquals(activity.getResources().getColor(R.color.btn_blue_normal), dialog.mBtnNegative.getCurrentTextColor());
    }
}
