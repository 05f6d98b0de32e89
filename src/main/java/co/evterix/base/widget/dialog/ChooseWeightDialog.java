/*
 * Shows a NumberPicker over min to max in steps of 0.5, 30 to 150 by default, starting at the step
 * nearest the given value after clamping it into range. OK closes the dialog, then gives the
 * chosen value to the listener if one is set.
 */
package co.evterix.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import co.evterix.app.R;

/**
 * Picks a value in steps of 0.5 (a goal weight in kg here) and hands it to the listener when
 * confirmed. The picker starts at the value given, or at the nearest step inside the range.
 */
public class ChooseWeightDialog extends Dialog {

    public interface OnChooseListener {
        void onChoose(Float value);
    }

    private final float min;
    private final float max;
    private final float defaultValue;
    private OnChooseListener listener;

    public ChooseWeightDialog(Context context, float defaultValue) {
        this(context, defaultValue, 30f, 150f);
    }

    protected ChooseWeightDialog(Context context, float defaultValue, float min, float max) {
        super(context);
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_value);
        NumberPicker picker = findViewById(R.id.np_choose_value);
        // For the default range: round(120*2)=240 steps, so 241 entries where index i stands for
        // min + i/2.
        int steps = Math.round((max - min) * 2);
        String[] values = new String[steps + 1];
        for (int i = 0; i <= steps; i++) {
            // String.valueOf on a float prints 30.0, 30.5 and so on.
            values[i] = String.valueOf(min + i / 2f);
        }
        picker.setMinValue(0);
        picker.setMaxValue(steps);
        picker.setDisplayedValues(values);
        // 72.3 gives round(84.6)=85, which shows 72.5; 10 gives -40, clamped to index 0 (30.0);
        // 200 gives 340, clamped to 240 (150.0).
        picker.setValue(Math.max(0, Math.min(steps, Math.round((defaultValue - min) * 2))));
        findViewById(R.id.btn_choose_value_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Maps the index back the same way: 85 gives 30 + 42.5 = 72.5.
                listener.onChoose(min + picker.getValue() / 2f);
            }
        });
    }
}
