/*
 * Shows a calendar permission tip dialog whose cancel and setting buttons, bound through
 * ButterKnife, both just close it without telling the caller anything.
 */
package co.evterix.marathon.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.base.widget.BaseDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.marathon.R;

public class MarathonSetPermissionTipsDialog extends BaseDialog {
    public MarathonSetPermissionTipsDialog(@NonNull Context context) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_set_canlendar_permission, null);
        setContentView(view);
        // Binding to the inflated view is what attaches the two click handlers below.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        cancel();
    }

    @OnClick(R.id.btn_setting)
    public void onSetting() {
        cancel();
    }
}
