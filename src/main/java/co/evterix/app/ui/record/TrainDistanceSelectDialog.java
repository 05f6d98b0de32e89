/*
 * Bottom-sheet dialog for a custom training distance built from three pickers: whole kilometres
 * (2–100), a hundreds digit and a tens digit. Confirming turns them into metres and writes train
 * type 1 with that value into the outdoor or indoor run setting of the shared SettingInfo. It then
 * posts a TrainRunEvent and closes both this dialog and the dialog that opened it. Cancel closes
 * only this dialog.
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

import app.util2.ScreenUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练跑选择自定义距离长度的选择框
 * */
public class TrainDistanceSelectDialog extends Dialog {
    /**
     * Pickers for kilometres, hundreds of metres and tens of metres. They are looked up after the
     * click listeners are attached, but before initPickers and initPickerRanges, which both
     * dereference them.
     */
    public TextColorNumberPicker firstPicker, secondPicker, thirdPicker;
    /**
     * The dialog that opened this one. It is dismissed together with this dialog on confirm, so
     * the user does not fall back to it.
     */
    public final Dialog parentDialog;

    public TrainDistanceSelectDialog(Context context, Dialog parentDialog) {
        super(context, R.style.Dialog_Fullscreen);
        this.parentDialog = parentDialog;

        View layout = LayoutInflater.from(context).inflate(R.layout.record_new_dialog_train_distance_select, null);
        setContentView(layout);

        //此对话框从底部将出
        Window dialogWindow = getWindow();
        // The window sits at the bottom of the screen, is as wide as the screen, and uses the
        // train dialog animation.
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

        layout.findViewById(R.id.btn_select_train_distance).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                // Metres = 1000·km + 100·hundreds + 10·tens. With the default 5, 2, 0 this is 5000
                // + 200 + 0 = 5200. Possible results run from 2000 to 100990.
                int distance = 1000 * firstPicker.getValue() + 100 * secondPicker.getValue() + 10 * thirdPicker.getValue();
                // The outdoor flag picks which setting is written. Type 1 is the distance mode
                // code that TrainRunModeSelectDialog also uses.
                if (SettingInfo.shareInstance().getRunSetting().isRunOutDoor()) {
                    SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setTrainType(1);
                    SettingInfo.shareInstance().getRunSetting().getRunTrainOutDoor().setValue(distance);
                } else {
                    SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setTrainType(1);
                    SettingInfo.shareInstance().getRunSetting().getRunTrainInDoor().setValue(distance);
                }
                // Subscribers receive the same type and metre value that was just stored.
                EventBus.getDefault().post(new TrainRunEvent(1, distance));

                // The parent is dismissed first, then this dialog.
                parentDialog.dismiss();
                dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        firstPicker = (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_distance_first);
        secondPicker = (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_distance_second);
        thirdPicker = (TextColorNumberPicker) layout.findViewById(R.id.picker_select_train_distance_third);

        // Focus blocking and the hidden dividers are applied before the ranges and default values
        // are set.
        initPickers();
        initPickerRanges();
    }

    /*
    * 设置数字选择器的范围
    * */
    private void initPickerRanges() {

        // Whole kilometres, 2 to 100, starting at 5. Together with the hundreds default of 2, the
        // wheels open on 5.2 km.
        firstPicker.setMinValue(2);
        firstPicker.setMaxValue(100);
        firstPicker.setValue(5);
        // Wrapping is off on all three wheels, so each one stops at its ends instead of rolling
        // from max back to min.
        firstPicker.setWrapSelectorWheel(false);

        // Single-digit wheel for hundreds of metres, starting at 2.
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(9);
        secondPicker.setValue(2);
        secondPicker.setWrapSelectorWheel(false);

        // Single-digit wheel for tens of metres, starting at 0.
        thirdPicker.setMinValue(0);
        thirdPicker.setMaxValue(9);
        thirdPicker.setValue(0);
        thirdPicker.setWrapSelectorWheel(false);
    }


    /**
     * Blocking descendant focus keeps the pickers' inner edit text from taking focus, so values
     * are changed only by scrolling.
     */
    private void initPickers() {

        //阻止子控件获取焦点
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        thirdPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        hideSelectionDivider(firstPicker);
        hideSelectionDivider(secondPicker);
        hideSelectionDivider(thirdPicker);
    }

    /**
     * Searches NumberPicker's declared fields by reflection for mSelectionDivider and replaces it
     * with a transparent drawable. If the set call throws, the error is ignored and the picker
     * keeps its default divider. If no field has that name, nothing changes.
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

                // Only the first field with that name is changed.
                break;
            }
        }

    }


}
