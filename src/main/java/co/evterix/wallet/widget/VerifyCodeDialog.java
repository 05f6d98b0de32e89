package co.evterix.wallet.widget;

import android.widget.EditText;
import android.widget.TextView;

import app.dialog.builder.DialogBuilder;
import app.core.callback.DialogCallback;
import app.dialog.builder.DialogHandle;
import co.evterix.app.R;

/**
 * The wallet's verification-code dialog that DialogBuilder.build() gets from the wallet provider:
 * "get code" asks the builder's CodeListener to send a code, confirm hands the entered code to the
 * callback.
 */
public class VerifyCodeDialog extends DialogHandle {
    private final TextView titleView;
    private final TextView messageView;
    private DialogCallback callback;

    public VerifyCodeDialog(DialogBuilder builder) {
        super(builder.getContext());
        setContentView(R.layout.dialog_verify_code);
        titleView = findViewById(R.id.tv_verify_code_title);
        messageView = findViewById(R.id.tv_verify_code_message);
        EditText codeView = findViewById(R.id.et_verify_code);
        callback = builder.getCallback();
        setTitle(builder.getTitle());
        setMessage(builder.getContent());
        findViewById(R.id.btn_verify_code_get).setOnClickListener(v -> {
            if (builder.getCodeListener() != null) {
                builder.getCodeListener().getCode();
            }
        });
        findViewById(R.id.btn_verify_code_confirm).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(codeView.getText().toString());
            }
        });
    }

    @Override
    public String getTag() {
        return "verify_code";
    }

    @Override
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
