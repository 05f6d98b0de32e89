/*
 * Builds an AlertDialog in one of two modes, chosen once by type in the constructor. Its buttons
 * report to an OnHintConfirmListener that is set afterwards with setOnClickListener.
 */
package co.evterix.shoe.trial.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.evterix.shoe.R;

/**
 * A trial task's dialog: type 3 asks for a text (e.g. the express number) and stays open until the
 * listener closes it; any other type shows its content, and its button cancels.
 */
public class TaskHintDialog extends AlertDialog {

    public interface OnHintConfirmListener {
        void onCancel();

        void onConfirm(String text);
    }

    private OnHintConfirmListener listener;

    public TaskHintDialog(Context context, int type, String title, String content) {
        super(context);
        setTitle(title);
        if (type == 3) {
            EditText editText = new EditText(context);
            editText.setId(R.id.et_task_hint);
            editText.setText(content);
            setView(editText);
            setButton(BUTTON_NEGATIVE, context.getString(R.string.task_hint_cancel), (dialog, which) -> {
                // The framework dismisses the dialog after this button runs.
                if (listener != null) listener.onCancel();
            });
            // An empty handler still makes the framework create the OK button, so the show
            // listener below has a button to take over.
            setButton(BUTTON_POSITIVE, context.getString(R.string.task_hint_confirm), (dialog, which) -> {
            });
            // getButton works only once the dialog is showing. Replacing the button's listener
            // here skips the framework's dismiss on OK.
            setOnShowListener(dialog -> getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) listener.onConfirm(editText.getText().toString().trim());
            }));
        } else {
            setMessage(content);
            // This mode has only one button, which also dismisses the dialog.
            setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> {
                if (listener != null) listener.onCancel();
            });
        }
    }

    /**
     * Without a listener, OK does nothing in type 3, and the other buttons only dismiss.
     */
    public void setOnClickListener(OnHintConfirmListener listener) {
        this.listener = listener;
    }
}
