/*
 * Bottom-sheet dialog for a custom training time, using an hour picker (0–24) and a minute picker
 * (0–59). Confirming shows a toast for anything under 5 minutes or over 24 hours. Otherwise it
 * converts the time to seconds, writes train type 2 with that value to the outdoor or indoor run
 * setting, posts a TrainRunEvent, and closes both this dialog and its parent. An hour listener
 * shrinks the minute range to just 0 while the hour is 24.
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
import android.widget.Toast;

import co.evterix.app.R;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.eventbus.TrainRunEvent;
import co.evterix.app.widget.TextColorNumberPicker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练跑选择时间选择框
 * */
public class TrainTimeSelectDialog extends Dialog {

    public TextColorNumberPicker firstPicker;
    public TextColorNumberPicker secondPicker;
    /**
     * The dialog that opened this one. It is dismissed along with this dialog after a valid time
     * is saved.
     */
    public final Dialog parentDialog;

    /**
     * context is final because the confirm listener uses it to show toasts.
     */
    public TrainTimeSelectDialog(final Context context, Dialog parentDialog) {
        super(context, R.style.Dialog_Fullscreen);
        this.parentDialog = parentDialog;

        View layout = LayoutInflater.from(context).inflate(R.layout.record_new_dialog_train_time_select, null);
        setContentView(layout);

        //此对话框从底部将出
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.trainDialogWindowAnim);

        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        layout.findViewById(R.id.btn_select_train_time).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                //时间限制

                int hour = firstPicker.getValue();
                int minute = secondPicker.getValue();
                // The lower limit is 5 minutes, so 0 h 3 min is rejected and the dialog stays
                // open.
                if (hour == 0 && minute < 5) {
                    Toast.makeText(context, R.string.custom_time_min, Toast.LENGTH_SHORT).show();
                }else if(24 == hour && minute > 0){
                    Toast.makeText(context, R.string.custom_time_max, Toast.LENGTH_SHORT).show();
                }else{
                    // Seconds = 3600·hour + 60·minute. For example, 1 h 30 min gives 3600 + 1800 =
                    // 5400.
                    int time = hour * 60 * 60 + minute * 60;
                    //记录最后一次选择的训练方式
                    if(SettingInfo.shareInstance().getRunSetting().isRunOutDoor()) {
                        SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setTrainType(2);
                        SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setValue(time);
                    } else {
                        SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setTrainType(2);
                        SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setValue(time);
                    }
                    // Type 2 is the time mode code, matching TrainRunModeSelectDialog's modeTime.
                    EventBus.getDefault().post(new TrainRunEvent(2, time));

                    parentDialog.dismiss();
                    dismiss();

                }
                // The click is tracked whether the time was accepted or rejected.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        firstPicker = (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_time_hour);
        secondPicker = (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_time_minute);

        // Listeners and styling are set before the ranges and default values.
        initListeners();
        initRanges();
    }

    /*
    * 设置时分的范围
    * */
    private void initRanges() {

        firstPicker.setMinValue(0);
        // The hour wheel includes 24 so that exactly one day can be chosen.
        firstPicker.setMaxValue(24);

        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);

        // The wheels open on 1 h 0 min, which is 3600 s.
        firstPicker.setValue(1);
        secondPicker.setValue(0);

    }


    private void initListeners() {

        //阻止子控件获取焦点
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        hideSelectionDivider(firstPicker);
        hideSelectionDivider(secondPicker);


        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

                // At 24 h the minute wheel is narrowed to 0..0, and NumberPicker then clamps any
                // larger current minute to 0. Any other hour restores 0–59.
                if(24 == numberPicker.getValue()){
                    secondPicker.setMinValue(0);
                    secondPicker.setMaxValue(0);
                }else{
                    secondPicker.setMinValue(0);
                    secondPicker.setMaxValue(59);
                }
            }
        });

    }

    /**
     * Finds NumberPicker's mSelectionDivider by reflection and makes it transparent. Errors are
     * ignored, and only the first field with that name is changed.
     */
    private void hideSelectionDivider(NumberPicker picker) {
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
    }

}
