/*
 * Shows a dialog with a wheel picker of reminder choices and reports the chosen value to a
 * Callback. The constructor inflates the layout into a full-size RelativeLayout, binds views with
 * ButterKnife, restyles the picker and then fills it from a string array. The picker field must be
 * bound before either of the last two steps. The picker value is an index into that array, and
 * onConfirm maps it to a number from a fixed table before notifying the listener and closing.
 */
package co.evterix.marathon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.util2.ScreenUtils;
import app.core.base.widget.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.marathon.R;

import java.lang.reflect.Field;

public class MarathonAlarmDialog extends BaseDialog {

    /**
     * Implemented by the caller: onTimeSelected receives the mapped table value, and onCancel is
     * called when the dialog is closed without a choice.
     */
    public interface Callback{

        void onTimeSelected(int minute);

        void onCancel();
    }

    @BindView(R.id.picker_minute)
    public NumberPicker picker;

    public Callback listener;

    public MarathonAlarmDialog(Context context) {
        super(context);
        // Inflated without a parent, then added to the RelativeLayout with match-parent params so
        // it fills the dialog's content area.
        View view = getLayoutInflater().inflate(R.layout.view_marathon_calendar_time, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout main = new RelativeLayout(getContext());
        main.addView(view, params);
        setContentView(main);
        // Binds against the inflated view. The @BindView picker stays null until this call, so the
        // call must come before stylePicker and setupPickerValues.
        ButterKnife.bind(this, view);
        stylePicker(picker);
        setupPickerValues();
    }

    private void setupPickerValues() {
        String[] list = getContext().getResources().getStringArray(R.array.marathon_sync_before_v2);
        picker.setMinValue(0);
        // A range of 0 to length-1 makes getValue an array index; with four entries the range is 0
        // to 3.
        picker.setMaxValue(list.length -1);
        picker.setDisplayedValues(list);
        picker.setWrapSelectorWheel(false);
    }

    private void stylePicker(NumberPicker picker) {
        picker.setFocusable(false);
        picker.setClickable(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((EditText)picker.getChildAt(0)).setInputType(InputType.TYPE_NULL);
        picker.setWrapSelectorWheel(false);
        // Each TextView child gets white text and 50 dp more padding on both sides; the wheel
        // paint is also recolored once for each such child.
        for(int i = 0; i <  picker.getChildCount(); i ++) {
            View child = picker.getChildAt(i);
            if (child instanceof TextView) {
                TextView modifiedChild = (TextView)child;
                modifiedChild.setTextColor(Color.WHITE);
                modifiedChild.setPadding(modifiedChild.getPaddingLeft() + ScreenUtils.dpToPx(50.0F), modifiedChild.getPaddingTop(),
                        modifiedChild.getPaddingRight() + ScreenUtils.dpToPx(50.0F), modifiedChild.getPaddingBottom());
                // the wheel paint is private in NumberPicker, so its color is set via reflection
                try {
                    Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint)selectorWheelPaintField.get(picker)).setColor(Color.WHITE);
                    picker.invalidate();
                } catch(Exception e) {
                    // A failed reflective lookup only logs the trace, and the wheel keeps its
                    // default color.
                    e.printStackTrace();
                }
            }
        }
        // Sets a grey divider; setDividerColor also thins it to 0.5 dp.
        setDividerColor(picker, Color.parseColor("#666666"));
    }

    // divider drawable and height are private in NumberPicker, so they are set via reflection
    public static void setDividerColor(NumberPicker npWeek, @ColorInt  int color) {
        try {
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(npWeek, new ColorDrawable(color));
            Field mSelectionDividerHeight = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            mSelectionDividerHeight.setAccessible(true);
            mSelectionDividerHeight.set(npWeek, ScreenUtils.dpToPx(0.5f));
        } catch (Exception e) {
            // On failure the picker keeps its default divider.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_remind_cancel)
    public void onCancel(){
        // The listener hears of the cancel before the dialog closes.
        if(listener != null){
            listener.onCancel();
        }

        cancel();
    }

    public void setListener(Callback listener){
        this.listener = listener;
    }

    @OnClick(R.id.iv_remind_cconfirm)
    public void onConfirm(){
        // one value per entry of R.array.marathon_sync_before_v2
        Integer[] remind = {360, 720, 1800, 2160};
        // getValue returns an index from 0 to 3, set up by setupPickerValues; for example, the
        // third entry gives index 2 and passes 1800.
        int index = picker.getValue();
        if(listener != null){
            listener.onTimeSelected(remind[index]);
        }

        cancel();
    }

}
