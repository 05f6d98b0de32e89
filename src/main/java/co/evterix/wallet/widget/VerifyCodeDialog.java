package co.evterix.wallet.widget;

import android.widget.TextView;

import app.dialog.builder.DialogBuilder;
import app.core.callback.DialogCallback;
import app.dialog.builder.DialogHandle;
import app.progress.DialogMessenger;
import co.evterix.app.R;
import co.evterix.wallet.ui.vh.VerifyCodeVH;
import wallet.verifycode.VerifyCodePresenterImpl;

/**
 * The wallet's verification-code dialog that DialogBuilder.build() gets from the wallet provider,
 * on the SMS verify-code holder (VerifyCodeVH): "get code" asks the builder's CodeListener, or
 * where none is set sends a code to the phone the wallet is bound to, and counts down; commit,
 * once six digits are in, hands the code to the callback; close dismisses.
 */
public class VerifyCodeDialog extends DialogHandle {
    private final TextView titleView;
    private final TextView messageView;
    private DialogCallback callback;

    public VerifyCodeDialog(DialogBuilder builder) {
        super(builder.getContext());
        setContentView(R.layout.dialog_wallet_verify_code);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_content);
        callback = builder.getCallback();
        setTitle(builder.getTitle());
        setMessage(builder.getContent());
        CodeHolder holder = new CodeHolder(builder);
        // A dismissed dialog stops its countdown.
        setOnDismissListener(dialog -> holder.resetVerifyButton());
    }

    private class CodeHolder extends VerifyCodeVH {
        private final DialogBuilder builder;
        private final VerifyCodePresenterImpl presenter;

        CodeHolder(DialogBuilder builder) {
            super(findViewById(R.id.layout_dialog));
            this.builder = builder;
            presenter = new VerifyCodePresenterImpl(this, new DialogMessenger(getContext()));
        }

        @Override
        public void handleClose() {
            dismiss();
        }

        @Override
        public void handleCommit() {
            if (callback != null) {
                callback.onConfirm(getVerifyCode());
            }
        }

        @Override
        public void handleVerifyCodeClick() {
            if (builder.getCodeListener() != null) {
                builder.getCodeListener().getCode();
            } else {
                presenter.sendVerifyCode();
            }
        }

        @Override
        public void handlePhoneChanged() {
            btn_commit.setEnabled(getVerifyCode().length() == 6);
        }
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
