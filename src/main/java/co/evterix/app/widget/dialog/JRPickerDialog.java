/*
 * Bottom picker dialog that shows a list of strings in a JRNumberPicker and reports the chosen
 * entry. The constructor inflates and binds the layout and styles the picker. setItems must supply
 * at least one entry before the dialog is used. Confirm, cancel, or a tap on the blank area
 * notifies the listener and then closes the dialog.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;
import co.evterix.app.base.R2;
import co.evterix.app.widget.FullScreenDialogV2;

import app.util2.ScreenUtils;

public class JRPickerDialog extends FullScreenDialogV2 {
    @BindView(R2.id.picker)
    public JRNumberPicker picker;
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    @BindView(R2.id.layout_picker)
    public ViewGroup layout_picker;

    public String[] items = new String[0];

    public PickerListener listener;

    public JRPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_picker);
        ButterKnife.bind(this, getContentView());
        // The picker area takes 26.5% of the real screen height only when that exceeds 177dp. For
        // example, a 2400px screen gives 636px, which is above 177dp at density 3 (531px).
        // Otherwise the layout keeps its own height.
        int screenHeight = ScreenUtils.getRealScreenHeight(context);
        int pickHeight = (int) (screenHeight * 0.265f);
        if (pickHeight > ScreenUtils.dpToPx(177.0F)) {//不需要超出屏幕后滑动
            layout_picker.getLayoutParams().height = pickHeight;
        }
        setupPicker(picker);
    }


    private void setupPicker(JRNumberPicker picker) {
        // Blocks focus and keyboard input so values change only by scrolling, and widens each text
        // child with 50dp of extra padding on both sides.
        picker.setFocusable(false);
        picker.setClickable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.getEditText().setInputType(InputType.TYPE_NULL);
        picker.setWrapSelectorWheel(false);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setPadding(textView.getPaddingLeft() + ScreenUtils.dpToPx(50.0F), textView.getPaddingTop(),
                        textView.getPaddingRight() + ScreenUtils.dpToPx(50.0F), textView.getPaddingBottom());
            }

        }

        picker.setDividerStyle(Color.parseColor("#666666"), ScreenUtils.dpToPx(0.5f));
    }

    private void updateDisplayedValues() {
        // Clearing the displayed values first keeps the old array from being read against the new
        // range. An empty list gives a max of -1, which NumberPicker rejects. Wrapping is turned
        // off again because changing the range resets it.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setWrapSelectorWheel(false);
    }

    public void setItems(String[] items) {
        this.items = items;
        updateDisplayedValues();
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    @OnClick(R2.id.view_blank)
    public void onBlank() {
        onCancel();
    }

    @OnClick(R2.id.iv_cancel)
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        cancel();
    }

    @OnClick(R2.id.iv_confirm)
    public void onConfirm() {
        int value = picker.getValue();
        if (listener != null) {
            // Reports the displayed string and its index: items {"A","B"} at value 1 gives ("B",
            // 1).
            listener.onSelected(items[value], value);
        }
        cancel();
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    @Override
    public void setTitle(@StringRes int titleRid) {
        setTitle(getContext().getString(titleRid));
    }

    public interface PickerListener {
        /**
         * 选择某项时触发
         */
        void onSelected(String timeStr, int value);

        void onCancel();
    }

    /**
     * Leaves onCancel empty, so a caller only needs to implement onSelected.
     */
    public static abstract class PickerListenerAdapter implements PickerListener {

        @Override
        public void onCancel() {

        }
    }
}
