/*
 * Shows a full-screen picker of named times. On confirm it returns the chosen time value and its
 * label to a listener. A presenter is created with automatic loading off. It pushes labels and
 * values in through onDatesSelected, which fills the picker and timeList. Confirm reads the picker
 * index and uses it both in timeList and in the displayed labels. Then it closes the dialog and
 * notifies the listener.
 */
package co.evterix.training.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.training.R;
import co.evterix.training.R2;

import app.module.base.util.picker.PickerUtils;
import app.module.training.presenter.TrainSelectPresenter;
import app.module.training.presenter.TrainSelectPresenterImpl;
import training.listener.DateSelectionView;

import java.util.ArrayList;
import java.util.List;

public class TrainSelectTimeDialog extends FullScreenDialogV2 implements DateSelectionView {

    public OnTimeSelectedListener listener;
    /**
     * Kept parallel to the picker's labels: the picker value i selects timeList.get(i) and the
     * i-th displayed string.
     */
    public List<Long> timeList = new ArrayList<>();
    @BindView(R2.id.number_picker)
    public NumberPicker picker;
    @BindView(R2.id.iv_cancel)
    public ImageView iv_cancel;
    @BindView(R2.id.iv_confirm)
    public ImageView iv_confirm;

    public TrainSelectPresenter presenter;
    private Context context;

    public TrainSelectTimeDialog(Context context) {
        super(context);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_train_select_time, null);
        setContentView(view);
        // Binding must come before stylePicker and the colour filters, as these fields are null
        // until bound.
        ButterKnife.bind(this, view);

        stylePicker(picker);

        /** 设置图标颜色 */
        iv_cancel.setColorFilter(PriradexExtention.getAttrColor(context, R.attr.TextPrimary));
        iv_confirm.setColorFilter(PriradexExtention.getAttrColor(context, R.attr.TextPrimary));

        presenter = new TrainSelectPresenterImpl(this);
        // With automatic loading off, the picker stays empty until onDatesSelected is called.
        presenter.setAutoLoad(false);
    }

    /**
     * 对时间选择器进行样式设计
     */
    private void stylePicker(NumberPicker picker) {
        PickerUtils.setPickerTextColor(picker, PriradexExtention.getAttrColor(context, R.attr.TextPrimary));

        // 左右两边固定间距
        PickerUtils.setPickerPadding(picker, dpToPx(50.0F), 0, dpToPx(50.0F), 0);

        PickerUtils.setPickerDividerColor(picker, PriradexExtention.getAttrColor(context, R.attr.DividingLine));
    }

    @OnClick(R2.id.layout_select_time)
    public void onLayoutClick() {
        // 什么都不做，让点击事件不突破这个dialog的范围
    }

    @OnClick(R2.id.layout_select_time_blank)
    public void onBlankClick() {
        this.cancel();
    }

    @OnClick(R2.id.iv_cancel)
    public void onCancel() {
        this.cancel();
    }

    @OnClick(R2.id.iv_confirm)
    public void onConfirm() {
        int selectIndex = picker.getValue(); // 这个是相对应的索引
        // With no data, confirm does nothing and the dialog stays open.
        if (timeList.isEmpty() || picker.getDisplayedValues() == null) {
            return;
        }
        long selectedTime = timeList.get(selectIndex);
        String text = picker.getDisplayedValues()[selectIndex]; // 获取被选中的数据
        // The dialog is closed before the listener is called.
        this.cancel();
        if (listener != null) {
            listener.onTimeSelected(selectedTime, text);
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time, String name);
    }

    @Override
    public void onDatesSelected(String[] values, List<Long> timeList) {
        picker.setDisplayedValues(values);
        // Sets the range to the label indexes, e.g. three labels give 0 to 2; an empty array would
        // give a maximum of -1, which NumberPicker rejects.
        picker.setMaxValue(values.length - 1);
        picker.setMinValue(0);
        PickerUtils.refreshPicker(picker);
        // Appends to any values already held rather than replacing them.
        this.timeList.addAll(timeList);
    }
}
