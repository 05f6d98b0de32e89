/*
 * Shows the training rules layout in a dialog whose only action, the confirm button, cancels it.
 */
package co.evterix.training.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.training.R;
import co.evterix.training.R2;

import app.core.base.widget.BaseDialog;

public class TrainRuleDialog extends BaseDialog {
    public TrainRuleDialog(Context context) {
        super(context);
        setContentView(R.layout.train_dialog_rule);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm(View view) {
        cancel();
    }
}
