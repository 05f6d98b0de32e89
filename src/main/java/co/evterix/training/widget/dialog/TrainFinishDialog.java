/*
 * Shows a dialog saying a training plan has been finished. The plan name appears alone and inside
 * a formatted tip string. Confirm cancels the dialog, and show only defers to the base dialog.
 */
package co.evterix.training.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.training.R;
import co.evterix.training.R2;

import app.core.base.widget.BaseDialog;

public class TrainFinishDialog extends BaseDialog {
    @BindView(R2.id.tv_train_plan_name)
    public TextView tv_train_plan_name;

    @BindView(R2.id.iv_finish_plan_tips)
    public TextView iv_new_plan_tips;

    public TrainFinishDialog(Context context, String planName) {
        super(context);
        setContentView(R.layout.train_dialog_finish_plan_start);
        // Binding against the decor view works only after setContentView has put the layout into
        // the window.
        ButterKnife.bind(this, getWindow().getDecorView());
        tv_train_plan_name.setText(planName);
        // The plan name fills the first format argument of the tip string resource.
        String tips = context.getString(R.string.train_finish_plan_dialog_tips, planName);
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
