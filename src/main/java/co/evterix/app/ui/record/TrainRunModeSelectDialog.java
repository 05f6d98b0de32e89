/*
 * Bottom-sheet dialog for choosing a training mode (0 unlimited, 1 distance, 2 time) with a mode
 * picker and a value picker. Changing the mode hides the value picker or refills it with distance
 * or time names, each list ending in a custom entry. On confirm, choosing the custom entry opens
 * TrainDistanceSelectDialog or TrainTimeSelectDialog, which save the setting and close this
 * dialog. Otherwise the mode index and its mapped value are written to SettingInfo and posted as a
 * TrainRunEvent. initViews must run before initPickers, because initPickers uses the pickers found
 * there.
 */
package co.evterix.app.ui.record;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import co.evterix.app.R;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.eventbus.TrainRunEvent;
import co.evterix.app.widget.TextColorNumberPicker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练模式的选择器
 * 1、不限距离
 * 2、距离
 * 3、时间
 * */
public class TrainRunModeSelectDialog extends Dialog {
    //0普通模式，1距离模式，2时间模式
    public final int modeCommon = 0;
    /**
     * Mode codes equal the mode picker's index, and getTrainType maps them one to one.
     */
    public final int modeDistance = 1;
    public final int modeTime = 2;

    public TextColorNumberPicker modePicker;
    public TextColorNumberPicker valuePicker;

    /**
     * distanceNames and timeNames hold the resource names plus a trailing custom entry, so their
     * last index means "custom" rather than an entry in the value arrays.
     */
    public String[] modeNames;//模式名称
    public String[] distanceNames;//距离名称
    public String[] timeNames;//时间名称

    /**
     * Indexed by the value picker's position, so entry i must line up with name i in
     * train_distance_data_names. The custom index is handled by showCustomDialogIfNeeded before
     * getSelectedValue runs on confirm.
     */
    public int[] distanceValues = {1000,3000,5000,10000,21097,42195};//距离值单位m
    /**
     * Seconds, for example 10·60 = 600 and 2·60·60 = 7200, indexed the same way against
     * train_time_data_names.
     */
    public int[] timeValues = {10*60,12*60,30*60,60*60,2*60*60};//时间值单位s
    public Context context;

    public TrainRunModeSelectDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;

        initViews();
        initPickers();
    }

    private void initPickers() {
        modeNames = new String[]{
                ResourceUtils.getString(R.string.run_type_common),
                ResourceUtils.getString(R.string.run_type_distance),
                ResourceUtils.getString(R.string.run_type_time)};

        // Mode picker labels are set before its range of 0 to 2.
        modePicker.setDisplayedValues(modeNames);
        styleDividers(modePicker);

        modePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mode 0 only hides the value picker and leaves its old value in place.
                // getSelectedValue returns 0 for mode 0 no matter what that value is.
                if(newVal == 0) {

                    valuePicker.setVisibility(View.INVISIBLE);

                } else if(1 == newVal) {

                    valuePicker.setVisibility(View.VISIBLE);
                    updateValueOptions(true);

                } else if(2 == newVal) {

                    valuePicker.setVisibility(View.VISIBLE);
                    updateValueOptions(false);
                }
            }
        });

        modePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Three names give a maximum index of 2.
        modePicker.setMaxValue(modeNames.length - 1);//max value:2
        modePicker.setMinValue(0);

        // The localized custom label is appended as the last entry of both the distance and time
        // lists.
        String customText = ResourceUtils.getString(R.string.custom);
        try{
            String[] nameArray = context.getResources()
                .getStringArray(R.array.train_distance_data_names);
            // The array is one slot longer than the resource list. If the resource has 6 names,
            // custom lands at index 6.
            distanceNames = new String[nameArray.length + 1];
            for(int i=0; i<nameArray.length; i++){
                distanceNames[i] = nameArray[i];
            }

            distanceNames[nameArray.length] = customText;
        }catch(Exception e){
            // On failure the exception is printed and distanceNames keeps whatever it held before.
            e.printStackTrace();
        }

        try{
            String[] nameArray = context.getResources()
                .getStringArray(R.array.train_time_data_names);
            timeNames = new String[nameArray.length + 1];
            for(int i=0; i<nameArray.length; i++){
                timeNames[i] = nameArray[i];
            }
            timeNames[nameArray.length] = customText;
        }catch(Exception e){
            e.printStackTrace();
        }

        // The value picker is only styled here. Its range and labels are set each time
        // updateValueOptions runs on a mode change.
        styleDividers(valuePicker);
        valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void initViews() {

        View layout = LayoutInflater.from(context)
            .inflate(R.layout.record_new_view_train_run_select, null);
        setContentView(layout);

        //此对话框从底部将出
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.trainDialogWindowAnim);

        modePicker =
            (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_mode);

        valuePicker =
            (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_mode_value);
        // Hidden at first. It is shown only when the mode picker moves to distance or time.
        valuePicker.setVisibility(View.INVISIBLE);

        layout.findViewById(R.id.btn_cancel)
            .setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        layout.findViewById(R.id.btn_select_train_run)
            .setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // When the custom entry is selected, the sub-dialog takes over saving and
                    // dismisses this dialog as its parent, so nothing is stored here.
                    if(!showCustomDialogIfNeeded()) {

                        // The stored train type is the raw mode index 0, 1 or 2.
                        int trainType = modePicker.getValue();
                        // For example, mode 1 with value index 2 gives distanceValues[2] = 5000 m.
                        int value = getSelectedValue();

                        //记录最后一次选择的训练方式
                        if(SettingInfo.shareInstance().getRunSetting().isRunOutDoor()) {
                            SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setTrainType(trainType);
                            SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setValue(value);
                        } else {
                            SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setTrainType(trainType);
                            SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setValue(value);
                        }
                        // Posted after the setting is written, so subscribers see a setting that
                        // matches the event.
                        EventBus.getDefault().post(new TrainRunEvent(trainType, value));

                        dismiss();
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

    }

    /**
     * 是否显示自定义弹窗
     */
    private boolean showCustomDialogIfNeeded() {
        // The custom entry is the last index of the current list: distanceNames.length − 1 in
        // distance mode, timeNames.length − 1 in time mode.
        if(modePicker.getValue() == 1) {
            if(valuePicker.getValue() == (distanceNames.length - 1)){//自定义的是放在最后的
                new TrainDistanceSelectDialog(getContext(), this).show();
                return true;
            }
        } else if(modePicker.getValue() == 2) {
            if(valuePicker.getValue() == (timeNames.length - 1)){//自定义的是放在最后的
                new TrainTimeSelectDialog(getContext(), this).show();
                return true;
            }
        }

        return false;
    }

    /**
     * 拿到选择的距离或是时间
     */
    public int getSelectedValue() {
        // Maps the picker positions to a value. Mode 0 gives 0. Mode 1 gives metres from
        // distanceValues. Any other mode gives seconds from timeValues; for example, time index 1
        // gives 12·60 = 720 s.
        if(modePicker.getValue() == 0) {
            return 0;
        } else if(modePicker.getValue() == 1){
            return distanceValues[valuePicker.getValue()];
        } else {
            return timeValues[valuePicker.getValue()];
        }
    }

    /**
     * Switching lists changes both the label array and the range. NumberPicker rejects labels
     * shorter than its current range, so the range is applied first, then the labels. If that
     * order throws, the labels go first and the range second.
     */
    private void updateValueOptions(boolean isDistance) {
        valuePicker.setVisibility(View.VISIBLE);

        if(isDistance){
            try {
                valuePicker.setMinValue(0);
                valuePicker.setMaxValue(distanceNames.length - 1);
                valuePicker.setDisplayedValues(distanceNames);
            } catch (Exception e) {
                valuePicker.setDisplayedValues(distanceNames);
                valuePicker.setMinValue(0);
                valuePicker.setMaxValue(distanceNames.length - 1);
            }
        }else{
            try {
                valuePicker.setMinValue(0);
                valuePicker.setMaxValue(timeNames.length - 1);
                valuePicker.setDisplayedValues(timeNames);
            } catch (Exception e) {
                valuePicker.setDisplayedValues(timeNames);
                valuePicker.setMinValue(0);
                valuePicker.setMaxValue(timeNames.length - 1);
            }
        }

        // Every mode switch resets the value picker to the first entry.
        valuePicker.setMinValue(0);
        valuePicker.setValue(0);

        // Wrapping is set after the range, so the wheel stops at the custom entry instead of
        // looping back.
        valuePicker.setWrapSelectorWheel(false);
    }

        /**
     * 返回选择的模式（训练方式），0 不限，1 距离，2时间
     *
     * @return the trainType
     */
    public int getTrainType() {
        // Same mapping as the mode picker index. Any value other than 1 or 2 falls back to
        // modeCommon.
        if (modePicker.getValue()==1) {
            return modeDistance;
        }else if(modePicker.getValue()==2){
            return modeTime;
        }else{
            return modeCommon;
        }
    }


    /**
     * Like the divider hiding in the sibling dialogs, this replaces mSelectionDivider with a
     * transparent drawable. A second pass then sets mSelectionDividerHeight to 1. Reflection
     * errors in either pass are ignored.
     */
    private void styleDividers(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDivider")) {

                pf.setAccessible(true);
                try {
                    //可能会发生IllegalArgumentException, Resources.NotFoundException、IllegalAccessException
                    pf.set(picker, new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                }

                break;
            }
        }

        // A separate scan over the same field list. It stops at the first field with the height
        // name.
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 1);
                } catch (Exception e) {
                }
                break;
            }
        }

    }

}
