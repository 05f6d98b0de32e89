/*
 * Screen that binds a phone number to the wallet account with a verification code. Butter Knife
 * connects the phone field and the country-code picker. onCreate builds a PhoneVerifyHolder over
 * the whole window, a verification-code presenter and a bind presenter, and gives each presenter
 * its own WalletAccountProgressViewImpl that writes errors into the same shared error views. Phone
 * text changes flow to handlePhoneChanged, which gates the two buttons, and the send and commit
 * actions prefix the number with the selected country code. A successful bind reaches showAlert,
 * which returns the number to the caller and closes the screen.
 */
package co.evterix.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.activity.base.BaseWalletActivity;
import co.evterix.wallet.ui.vh.VerifyCodeVH;
import co.evterix.wallet.utils.RxCountryPhoneCode;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.util2.ActivityUtils;
import lib.runner.wallet.presenter.BindPresenter;
import lib.runner.wallet.presenter.BindPresenterImpl;
import wallet.verifycode.VerifyCodePresenter;
import wallet.verifycode.VerifyCodePresenterImpl;
import wallet.view.WalletAlertView;
import wallet.view.WalletVerifyCodeView;

import rx.android.schedulers.AndroidSchedulers;

@RouterActivity("wallet_phone_bind")
public class WalletPhoneBindActivity extends BaseWalletActivity implements WalletAlertView {

    public static int verifyCodeLength = 6;

    @BindView(R2.id.edt_phone)
    public EditText edt_phone;

    @BindView(R2.id.textview_phone_code)
    public TextView textview_phone_code;
    @BindView(R2.id.imageview_phone_code_icon)
    public ImageView imageview_phone_code_icon;

    public VerifyCodePresenter verifyCodePresenter;
    public VerifyCodeVH verifyCodeHolder;
    public BindPresenter bindPresenter;

    /**
     * Opens the country-code picker from either the code text or its icon. The result is observed
     * on the main thread because it updates a TextView, and an empty code leaves the previous one
     * in place.
     */
    @OnClick({R2.id.textview_phone_code, R2.id.layout_phone_code_icon})
    public void choosePhoneCode() {
        RxCountryPhoneCode countryPhoneCode = new RxCountryPhoneCode(this);
        countryPhoneCode.requestPhoneCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String phoneCode) {
                        if (!TextUtils.isEmpty(phoneCode)) {
                            textview_phone_code.setText(phoneCode);
                        }
                    }
                });
    }

    @Override
    public void showAlert(String mobile) {
        Intent intent = new Intent();
        intent.putExtra("moblie", mobile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish() so it replaces the default close
        // animation. handleClose also goes through this method.
        super.finish();
        ActivityUtils.overrideExitTransition(this);
    }

    public class PhoneVerifyHolder extends VerifyCodeVH {

        /**
         * Binds to the activity's decor view, so the layout must already be set. Both buttons
         * start disabled until handlePhoneChanged sees valid input.
         */
        public PhoneVerifyHolder(Activity activity) {
            super(activity.getWindow().getDecorView());
            btn_commit.setEnabled(false);
            btn_verify_code.setEnabled(false);
        }

        @Override
        public void handleClose() {
            WalletPhoneBindActivity.this.finish();
        }

        @Override
        public void handleCommit() {
            if (TextUtils.isEmpty(getPhoneNumber())) {
                showToast("请输入手机号码");
                return;
            }
            // Builds the full number from the country prefix and the typed digits; for example, a
            // "+44" picker and "7700" give "44-7700".
            String phone = getPhoneCodePrefix() + getPhoneNumber();
            bindPresenter.bindMobile(phone, getVerifyCode());
        }

        @Override
        public void handleVerifyCodeClick() {
            verifyCodePresenter.sendVerifyCodeToMobile(getPhoneCodePrefix() + getPhoneNumber());
        }

        @Override
        public void handlePhoneChanged() {
            // The send button needs the inherited countdown to be finished and a non-empty number.
            // The commit button needs a number and a verification code of exactly 6 characters.
            if (countdownSeconds <= 0 && getPhoneNumber().length() > 0) {
                btn_verify_code.setEnabled(true);
            } else {
                btn_verify_code.setEnabled(false);
            }

            if (getPhoneNumber().length() > 0
                    && getVerifyCode().length() == 6) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }

        public String getPhoneNumber() {
            return edt_phone.getText().toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_phone_bind_v2);
        ButterKnife.bind(this);
        // Views are bound before the holder and presenters are built, because their constructors
        // and callbacks reach the bound views.
        GRouter.inject(this);

        verifyCodeHolder = new PhoneVerifyHolder(this);
        verifyCodePresenter = new VerifyCodePresenterImpl(verifyCodeHolder, new WalletAccountProgressViewImpl(this));
        bindPresenter = new BindPresenterImpl(this, new WalletAccountProgressViewImpl(this));
    }

    /**
     * Strips surrounding whitespace and every plus sign from the picker text and appends a hyphen;
     * for example, " +44 " becomes "44-".
     */
    private String getPhoneCodePrefix() {
        return textview_phone_code.getText()
                .toString()
                .trim()
                .replaceAll("\\+", "") + "-";
    }

    @OnTextChanged(R2.id.edt_phone)
    public void onPhoneTextChange(CharSequence text) {
        verifyCodeHolder.handlePhoneChanged();
    }

    public static class WalletAccountProgressViewImpl extends DialogMessenger implements WalletVerifyCodeView {

        @BindView(R2.id.layout_phone_error_msg)
        public LinearLayout layout_phone_error_msg;

        @BindView(R2.id.tv_phone_error_msg)
        public TextView tv_phone_error_msg;

        @BindView(R2.id.layout_verify_code_error_msg)
        public LinearLayout layout_verify_code_error_msg;

        @BindView(R2.id.tv_verify_code_error_msg)
        public TextView tv_verify_code_error_msg;

        public WalletAccountProgressViewImpl(Activity activity) {
            super(activity);
            ButterKnife.bind(WalletAccountProgressViewImpl.this, activity.getWindow().getDecorView());
        }

        @Override
        public void showPhoneError(String msg) {
            layout_phone_error_msg.setVisibility(View.VISIBLE);
            tv_phone_error_msg.setText(msg);
        }

        @Override
        public void onVerifyCodeSent() {
            hideLoading();
            layout_verify_code_error_msg.setVisibility(View.GONE);
        }

        @Override
        public void hideLoading() {
            layout_phone_error_msg.setVisibility(View.GONE);
        }

        @Override
        public void showMessage(String msg) {
            layout_phone_error_msg.setVisibility(View.VISIBLE);
            tv_phone_error_msg.setText(msg);
        }
    }
}
