/*
 * Base holder for a verification-code row. It forwards close, commit, get-code and code-text
 * events to abstract handlers that subclasses implement, and runs the resend countdown on the
 * get-code button. startCountdown records an analytics event and starts an RxJava timer whose
 * ticks and final value go to CountdownTickConsumer and CountdownDoneConsumer with this holder.
 * countdownDisposable is shared between that timer and resetVerifyButton, which disposes it.
 */
package co.evterix.wallet.ui.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;

import app.util2.AppStateUtils;
import app.wallet.ui.code.CodeSendView;
import app.wallet.ui.code.handler.CountdownDoneConsumer;
import app.wallet.ui.code.handler.CountdownTickConsumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public abstract class VerifyCodeVH extends RecyclerView.ViewHolder implements CodeSendView {
    public long countdownSeconds;
    public Disposable countdownDisposable;

    @BindView(R2.id.btn_commit)
    public Button btn_commit;
    @BindView(R2.id.iv_close)
    public ImageView iv_close;
    @BindView(R2.id.edt_sms_verify_code)
    public EditText edt_sms_verify_code;
    @BindView(R2.id.btn_verify_code)
    public TextView btn_verify_code;
    @BindView(R2.id.layout_verify_code_error_msg)
    public LinearLayout layout_verify_code_error_msg;
    @BindView(R2.id.tv_verify_code_error_msg)
    public TextView tv_verify_code_error_msg;

    public abstract void handleClose();
    public abstract void handleCommit();
    public abstract void handleVerifyCodeClick();
    public abstract void handlePhoneChanged();

    public VerifyCodeVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Commit starts disabled, and no code in this class enables it, so subclasses must do so.
        btn_commit.setEnabled(false);
    }

    @OnClick(R2.id.iv_close)
    public void onClose(View view) {
        handleClose();
    }

    @OnClick(R2.id.btn_commit)
    public void onCommit(View view) {
        handleCommit();
    }

    @OnTextChanged(R2.id.edt_sms_verify_code)
    public void onPhoneTextChange(CharSequence text) {
        handlePhoneChanged();
    }

    @OnClick(R2.id.btn_verify_code)
    public void onVerifyCode(View view) {
        handleVerifyCodeClick();
    }

    /**
     * The empty handler still matters: registering a listener makes the layout clickable, so taps
     * on it are consumed there and do nothing.
     */
    @OnClick(R2.id.layout_dialog)
    public void onDialogClick() {
    }

    private void startCountdownTimer() {
        // The button stays disabled and greyed until resetVerifyButton re-enables it.
        btn_verify_code.setEnabled(false);
        btn_verify_code.setTextColor(PriradexExtention.getAttrColor(btn_verify_code.getContext(), R.attr.TextSecondary));

        // Emits total + 1 ticks and maps each to total - tick. With 60, the label counts from 60s
        // down to 0s over 60 seconds. lastElement() then waits one more second before the button is
        // reset. interval and delay run off the main thread, so both observeOn calls are needed.
        final int total = AppStateUtils.isDebugMode() ? 20 : 60;
        // Seeds countdownSeconds with the full length before the first tick arrives.
        countdownSeconds = total;
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop().take(total + 1)
            .map(new Function<Long, Long>() {
                @Override
                public Long apply(Long time) throws Exception {
                    return total - time;
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new CountdownTickConsumer(this))
            .lastElement()
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CountdownDoneConsumer(this));
    }

    public void onCountdownEnd(Long time) {
        resetVerifyButton();
    }

    public void showCountdown(Long time) {
        // Stores the latest remaining value and shows it after a fixed prefix: for example, 42
        // gives the prefix followed by 42s.
        countdownSeconds = time;
        btn_verify_code.setText("请稍候" + time + "s");
    }

    @Override
    public void showErrorMessage(String msg) {
        // Records a failed get_code analytics event carrying msg. Nothing on screen changes here.
        AnalyticsManager.Builder builder = new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("绑定钱包", false, msg));
        builder.buildTrackV2("get_code");
    }

    @Override
    public void startCountdown() {
        AnalyticsManager.Builder builder = new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("绑定钱包", true, ""));
        builder.buildTrackV2("get_code");
        startCountdownTimer();
        // Calls handlePhoneChanged once the timer is running, the same call a text edit makes.
        handlePhoneChanged();
    }

    public String getVerifyCode() {
        // Returns the raw field text, untrimmed, and empty when nothing is typed.
        return edt_sms_verify_code.getText().toString();
    }

    /**
     * Disposing stops a running timer, so onCountdownEnd cannot reset the button again later.
     */
    public void resetVerifyButton() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        btn_verify_code.setEnabled(true);
        // Opaque white, replacing the secondary color set when the countdown started.
        btn_verify_code.setTextColor(0xffffffff);
        btn_verify_code.setText(R.string.wallet_verify_code);
    }
}
