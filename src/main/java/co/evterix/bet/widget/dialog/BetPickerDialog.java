/*
 * Shows a full-screen dialog that lets the user choose one of a list of strings from a number
 * picker. `setValues` stores the list and remaps the picker so that its values 0 to n-1 act as
 * indexes into it. Confirming reports the chosen string and its index to the listener, while
 * tapping the blank area reports a cancel; the dialog closes in both cases. The picker's area is
 * made taller on large screens.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.shawnlin.numberpicker.NumberPicker;

import app.util2.ScreenUtils;

public class BetPickerDialog extends FullScreenDialogV2 {

    /**
     * Starts empty; `onConfirm` reads from this array using the picker's value, so `setValues`
     * should be called before the dialog is confirmed.
     */
    public String[] values = new String[0];

    @BindView(R2.id.layout_picker)
    public ViewGroup layout_picker;

    @BindView(R2.id.picker)
    public NumberPicker picker;

    @BindView(R2.id.tv_title)
    public TextView tv_title;

    public PickerListener listener;

    public BetPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_picker_bet);
        ButterKnife.bind(this, this.getContentView());
        // For example, a real screen height of 2000 px gives 530 px, which replaces the layout
        // height only if it exceeds 177 dp in pixels; otherwise the layout's own height is kept.
        int pickHeight = (int) (ScreenUtils.getRealScreenHeight(context)*0.265f);
        if (pickHeight > ScreenUtils.dpToPx(177f)) {
            layout_picker.getLayoutParams().height = pickHeight;
        }
        setupPicker(picker);
    }

    private void setupPicker(NumberPicker picker) {
        // Turning off focus and clicks, including for child views, keeps the picker's inner text
        // field from taking input, so the value changes only by scrolling.
        picker.setFocusable(false);
        picker.setClickable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        picker.setWrapSelectorWheel(false);
    }

    private void refreshDisplayedValues() {
        // Clearing the old labels first keeps the range change from indexing into them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // With a minimum of 0 the picker value equals an array index; for example, three labels
        // give a range of 0 to 2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Wrapping is turned off again after the range change, matching the setting made in
        // `setupPicker`.
        picker.setWrapSelectorWheel(false);
    }

    public void setValues(String[] values) {
        this.values = values;
        refreshDisplayedValues();
    }

    public void setPickerListener(PickerListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // The index is in the same 0-based range that `refreshDisplayedValues` set up.
        picker.setValue(selectedIndex);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }
    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getString(resId));
    }


    @OnClick(R2.id.view_blank)
    public void onBlank() {
        // Tapping outside the picker counts as a cancel, so the listener's `onCancel` runs before
        // the dialog closes.
        onCancel();
    }

    public void onCancel() {
        if (listener!=null){
            listener.onCancel();
        }
        cancel();
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm() {
        // Because the range starts at 0, the value is used directly as the index for both the
        // reported string and the reported position.
        int value = picker.getValue();
        if (listener!=null){
            listener.onValueSelected(values[value], value);
        }
        cancel();
    }

    public interface PickerListener{
        void onCancel();

        void onValueSelected(String val, int position);
    }

    /**
     * Gives `onCancel` an empty body so that callers need only implement `onValueSelected`.
     */
    public abstract static class PickerListenerAdapter implements PickerListener {
        @Override
        public void onCancel() {

        }
    }

}
