/*
 * Base for screens that take an SMS code. It binds the shared code views and, when asked through
 * startCountdown, runs a 60-second countdown on the verify button. Each tick rewrites the button
 * text and calls the subclass's updateVerifyState, which decides what is enabled from
 * countdownSeconds. At zero the button's label is restored and the timer stops. The timer is also
 * cancelled on restart and on destroy.
 */
package co.evterix.wallet.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;

import app.rx.SimpleSubscriber;
import app.wallet.ui.code.CodeSendView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 验证码
 */

public abstract class WalletBaseVerifyCodeActivity extends AppCompactBaseActivity implements CodeSendView {
    @BindView(R2.id.iv_close)
    public ImageView iv_close;
    @BindView(R2.id.btn_verify_code)
    public Button btn_verify_code;
    @BindView(R2.id.edt_sms_verify_code)
    public EditText edt_sms_verify_code;
    @BindView(R2.id.layout_verify_code_error_msg)
    public LinearLayout layout_verify_code_error_msg;
    @BindView(R2.id.tv_verify_code_error_msg)
    public TextView tv_verify_code_error_msg;
    @BindView(R2.id.btn_commit)
    public Button btn_commit;

    /**
     * Seconds left in the countdown; it is 0 both before the first start and after the countdown
     * ends.
     */
    public int countdownSeconds = 0;

    private Subscription countdownSubscription;

    /**
     * A new start cancels any running timer first, so two timers never share the button. The
     * interval emits 0 at once, then one value per second: tick 0 shows 60 s and tick 60 shows 0
     * and ends the timer, giving 61 updates over 60 seconds.
     */
    private void startCountdownTimer() {
        // Set synchronously, so the updateVerifyState call in startCountdown sees 60 before the
        // first tick is delivered on the main thread.
        countdownSeconds = 60;
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long interval) {
                        countdownSeconds = (int) (60 - interval);
                        btn_verify_code.setText(countdownSeconds + " s");
                        updateVerifyState();
                        if (countdownSeconds <= 0) {
                            btn_verify_code.setText(R.string.wallet_verify_code);
                            unsubscribe();
                        }
                    }
                });
    }

    @Override
    public void startCountdown() {
        startCountdownTimer();
        updateVerifyState();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no tick touches the views after the screen is gone.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public String getVerifyCode(){
        return edt_sms_verify_code.getText().toString();
    }


    /**
     * Called on every tick and on each countdown start; subclasses read countdownSeconds here.
     */
    public abstract void updateVerifyState();
}
