/*
 * Shows a dialog announcing that a new training plan starts, with the plan name and a tip about
 * which day the plan starts. The tip's wording comes from a string-array entry chosen by the
 * whole-day distance between the plan's start time and now. Confirm cancels the dialog, and show
 * only defers to the base dialog.
 */
package co.evterix.training.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.training.R;
import co.evterix.training.R2;

import app.core.base.widget.BaseDialog;
import app.util2.ResourceUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TrainJoinDialog extends BaseDialog {
    @BindView(R2.id.tv_train_plan_name)
    public TextView tv_train_plan_name;

    @BindView(R2.id.iv_new_plan_tips)
    public TextView iv_new_plan_tips;

    @SuppressLint("StringFormatInvalid")
    public TrainJoinDialog(Context context, String planName, long userPlanStartRunTime) {
        super(context);
        setContentView(R.layout.train_dialog_new_plan_start);
        ButterKnife.bind(this, getWindow().getDecorView());
        tv_train_plan_name.setText(planName);
        // Both instants are moved to the start of their day, so only calendar days count. The
        // absolute value makes a start in the past or the future give the same non-negative count.
        int day = Math.abs(Days.daysBetween(
                new DateTime(userPlanStartRunTime).withTimeAtStartOfDay(),
                new DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()).getDays());
        // Entries 0 and 1 are used for distances of 0 and 1 day, and any larger distance uses
        // entry 2. For example, 5 days picks entry 2 and replaces "%1$s" with "5".
        String startTime = ResourceUtils.getStringArray(R.array.train_which_day)[day > 2 ? 2 : day].replace("%1$s", "" + day);
        String tips = context.getString(R.string.train_new_plan_dialog_tips, startTime);
        iv_new_plan_tips.setText(tips);
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm(View view) {
        cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}
