package co.evterix.wallet.widget;

import android.text.TextUtils;
import android.widget.TextView;

import co.evterix.wallet.R;
import co.evterix.wallet.ui.vh.VerifyCodeVH;

import app.core.callback.DialogCallback;
import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogHandle;

/**
 * The wallet's SMS code dialog (WalletPayModule.getBalanceAccount): the builder's title and
 * message, a send-code button that asks the builder's CodeListener, and a commit that hands the
 * entered code to its DialogCallback.
 */
public class VerifyCodeDialog extends DialogHandle {
    public DialogBuilder builder;
    public DialogCallback callback;
    public TextView tv_title;
    public TextView tv_content;
    public VerifyCodeVH holder;

    public VerifyCodeDialog(DialogBuilder builder) {
        super(builder.getContext());
        this.builder = builder;
        this.callback = builder.getCallback();
        setContentView(R.layout.dialog_wallet_verify_code);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        setTitle(builder.getTitle());
        setMessage(builder.getContent());
        holder = new VerifyCodeVH(getContentLayout()) {
            @Override
            public void handleClose() {
                dismiss();
            }

            @Override
            public void handleCommit() {
                if (callback != null) {
                    callback.onConfirm(getVerifyCode());
                }
                dismiss();
            }

            @Override
            public void handleVerifyCodeClick() {
                if (VerifyCodeDialog.this.builder.getCodeListener() != null) {
                    VerifyCodeDialog.this.builder.getCodeListener().getCode();
                }
                startCountdown();
            }

            @Override
            public void handlePhoneChanged() {
                btn_commit.setEnabled(getVerifyCode().length() > 0);
            }
        };
    }

    @Override
    public String getTag() {
        return "wallet_verify_code";
    }

    @Override
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setMessage(CharSequence msg) {
        tv_content.setText(msg);
        tv_content.setVisibility(TextUtils.isEmpty(msg) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    @Override
    public void onDetachedFromWindow() {
        holder.resetVerifyButton();
        super.onDetachedFromWindow();
    }
}
