/*
 * Fragment dialog for correcting a run distance. newInstance stores the measured meters,
 * setupPicker lists labelled choices about ten percent either side in 10 m steps, and confirm
 * turns the picked label back into meters for the listener. selectedIndex is shared by setup and
 * confirm, so a pick survives a rebuild of the picker. Only its two buttons close it.
 */
package co.evterix.middleware.widget.dailog.run;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.dialog.JRNumberPicker;
import co.evterix.middleware.R;

import app.util2.DistanceFormatter;
import app.util2.ResourceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DistanceCalibrationDialog extends DialogFragment {
    private List<String> items;
    /**
     * Index into items of the entry to select; while it is -1, setupPicker selects the measured
     * distance.
     */
    private int selectedIndex = -1;
    private OnConfirmListener confirmListener;

    @BindView(R.id.picker_distance)
    public JRNumberPicker picker_distance;

    public interface OnConfirmListener {
        void onDistanceConfirmed(int distance);
    }

    /**
     * Looks up NumberPicker's private divider field by name through reflection and swaps in a
     * transparent drawable; if the field is absent or setting it fails, the divider stays.
     */
    private void hideSelectionDivider(NumberPicker picker) {
        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException | Resources.NotFoundException
                        | IllegalAccessException e) {
                }
                break;
            }
        }
    }


    /**
     * The distance rides in the fragment arguments so it comes back with the fragment; setupPicker
     * reads it under the key meter.
     */
    public static DistanceCalibrationDialog newInstance(int meter) {
        DistanceCalibrationDialog fragment = new DistanceCalibrationDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("meter", meter);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void setupPicker() {
        Bundle arguments = getArguments();
        if (arguments == null) {return;}
        int meter = arguments.getInt("meter");
        // The offset is ten percent of meter cut to an int and then down to a multiple of 10: for
        // 1234 it is 123, then 120, giving 1114 to 1354, and being a multiple of 10 keeps meter
        // itself on the grid.
        int min = meter - (int)(meter * 0.1) / 10 * 10;
        int max = meter + (int)(meter * 0.1) / 10 * 10;

        picker_distance.setTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
        picker_distance.setTextSize(24);
        picker_distance.setPaintColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
        picker_distance.setDividerStyle(0, 0);
        picker_distance.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        items = new ArrayList<>();

        int index = 0;
        // For 1114..1354 this walks 25 values; index counts only labelled entries, so the 1234 hit
        // gets index 12, its position in items.
        for (int i = min; i <= max; i += 10) {
            if (selectedIndex == -1 && i == meter) {
                selectedIndex = index;
            }

            if (i >= 100) {
                items.add(DistanceFormatter.format(i) + "km");
                index++;
            }
        }

        // With no labelled entries, offer the 100 m floor so the picker is never empty.
        if (items.isEmpty()) {
            items.add(DistanceFormatter.format(100) + "km");
        }
        String[] str = new String[items.size()];
        items.toArray(str);

        picker_distance.setDisplayedValues(str);
        hideSelectionDivider(picker_distance);
        picker_distance.setMinValue(0);
        // Picker values are positions into str, so getValue later indexes items directly.
        picker_distance.setMaxValue(str.length - 1);

        try {
            if (selectedIndex > str.length - 1) {
                selectedIndex = str.length - 1;
            }
            picker_distance.setValue(selectedIndex);
            picker_distance.setWrapSelectorWheel(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker_distance.invalidate();
    }

    /**
     * Without a listener, confirm only dismisses and reports nothing.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Makes the window full-screen with a transparent background and, from KitKat on, a
     * translucent status bar, so the layout draws its own backdrop.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //无背景色
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        if (confirmListener ==  null) {
            dismiss();
            return;
        }

        selectedIndex = picker_distance.getValue();
        // The picked label minus its km suffix is read as kilometres and scaled by 1000; a label
        // of 4.5km yields 4500, and the int cast drops any fraction of a metre.
        int distance = (int)(Double.parseDouble(items.get(picker_distance.getValue()).replace("km", "").trim()) * 1000);
        // Meters below 100 are raised to 100, matching the picker's floor.
        if (distance < 100) {
            distance = 100;
        }

        confirmListener.onDistanceConfirmed(distance);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.OutdoorRunCalibrationDialogWindowAnim);
            // requestFeature has to run before the window gets its content, which happens after
            // this view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View contentView = inflater.inflate(R.layout.dialog_distance_calibration, container, false);
        ButterKnife.bind(this, contentView);

        this.setCancelable(false);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setCancelable(false);

        setupPicker();
    }
}
