/*
 * Shows a calendar dialog in which cancel only closes it, while confirm closes it and then calls
 * Callback.onSettingClicked if a listener is set.
 */
package co.evterix.marathon.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.base.widget.BaseDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.marathon.R;

public class MarathonTerminalDialog extends BaseDialog {

    public interface Callback {

        void onSettingClicked();
    }
    /**
     * Optional; when it is null, confirm only closes the dialog.
     */
    public Callback listener;
    public MarathonTerminalDialog(@NonNull Context context) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_marathon_terminal_calendar, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        cancel();
    }

    @OnClick(R.id.btn_confirm)
    public void onSetting() {
        // Closes first and then notifies, so the callback runs after cancel() has been called.
        cancel();
        if (listener != null) {
            listener.onSettingClicked();
        }
    }
}
