/*
 * Runs the forgotten-password screen, resetting a password either by phone (country code, number,
 * SMS code and new password) or by email. The intent extra "Forget_type" picks the mode: 1 shows
 * the phone layout, 2 shows the email layout and clears phoneMode, and "forget_content" pre-fills
 * the phone or email field. Text-change streams enable the next button, and onBtnClick dispatches
 * the country-code picker, the code request and the final submit. sendCode asks the account
 * repository to send a code and starts a 60-second countdown on the code button. submitReset calls
 * the matching LoginApi reset and then finishes the activity.
 */
package co.evterix.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import app.util2.FileUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.user.activity.CountryPhoneCodeActivity;

import co.evterix.user.api.LoginApi;
import app.api.misc.ApiFactory;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;
import lib.app.base.util.CheckUtil;
import app.util2.WeakHandler;
import app.account.rx.AccountRepositoryImpl;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import rx.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ForgetPwdActivity extends AppCompactBaseActivity {

    /**
     * Request codes matched in onActivityResult: 6 for the country-code picker, 7 for the email
     * confirmation screen.
     */
    public static int REQUEST_PHONE_CODE = 6;
    public static int REQUEST_EMAIL_CONFIRM = 7;

    private View phoneLayout;   //手机模式界面
    private View emailLayout;   //邮箱模式界面
    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button nextButton;
    private ImageView showPwdView;
    private TextView phoneCodeText;

    /**
     * phoneMode picks the phone path in onBtnClick and submitReset; it starts true and is flipped
     * to false only for forget type 2.
     */
    private boolean passwordVisible = false;
    private boolean phoneMode = true;
    /**
     * Time in milliseconds when the last code request succeeded; the countdown measures elapsed
     * seconds from here.
     */
    private long codeSentTime = 0;
    public LoginApi accountApi;
    private int forgetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // forgetType is read before initView() because initView branches on it, and
        // initFromIntent() runs after initView because it writes into the views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_r);
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);
        forgetType = getIntent().getIntExtra("Forget_type", 0);
        initView();
        initFromIntent();
        accountApi = ApiFactory.create(LoginApi.class);
    }

    //倒计时
    private void startCountdown() {
        // Reset on every successful send, so a new countdown measures from the latest send.
        codeSentTime = System.currentTimeMillis();
        // The TimerTask below runs on the Timer's own thread, so it never touches views itself and
        // instead sends messages to this handler, which changes the button.
        final WeakHandler handler = new WeakHandler(this) {
            @Override
            public void onMessage(android.os.Message msg, Object obj) {
                super.onMessage(msg, obj);
                // what 0 means the wait is over: the button is enabled again and shows the
                // get-code label.
                if (msg.what == 0) {
                    codeButton.setEnabled(true);
                    codeButton.setBackgroundResource(R.drawable.shape_code_btn);
                    codeButton.setText(R.string.get_code);
                } else if (1 == msg.what) {
                    // Shows the remaining whole seconds; for example, 12,400 ms elapsed gives 12
                    // and the button reads 48.
                    int currentSeconds = (int) (System.currentTimeMillis() - codeSentTime) / 1000;
                    codeButton.setText(getString(R.string.please_wait_second, "" + (60 - currentSeconds)));
                }
            }
        };
        codeButton.setEnabled(false);
        codeButton.setBackgroundResource(R.drawable.shape_code_btn);
        // Fires immediately, then every 1000 ms; the button stays disabled until a tick sees more
        // than 60 seconds gone.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Strictly more than 60,000 ms is needed, so the tick at exactly 60 s still sends
                // a what 1 update, which would read 0, and the next tick re-enables the button and
                // cancels the timer.
                if (System.currentTimeMillis() - codeSentTime > 60 * 1000) {
                    message.what = 0;
                    handler.sendMessage(message);
                    timer.cancel();
                } else {
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 0, 1000);
    }

    //拼合每次发验证码的号码
    private String getCountryCodePrefix() {
        // Strips every plus sign from the shown country code and appends a dash; "+1" becomes
        // "1-", which callers put in front of the trimmed phone number.
        return phoneCodeText.getText().toString().trim().replaceAll("\\+", "") + "-";
    }

    private void initView() {
        phoneLayout = findViewById(R.id.layout_singup_phone_l);
        emailLayout = findViewById(R.id.layout_singup_email_l);
        emailEdit = (EditText) findViewById(R.id.edt_signup_email);
        passwordEdit = (EditText) findViewById(R.id.edt_set_phone_psw);
        phoneEdit = (EditText) findViewById(R.id.edt_signup_phone);
        codeEdit = (EditText) findViewById(R.id.edt_signup_code);
        codeButton = (Button) findViewById(R.id.btn_get_code);
        phoneCodeText = (TextView) findViewById(R.id.tv_phone_code);
        nextButton = (Button) findViewById(co.evterix.im.R.id.btn_next);
        showPwdView = (ImageView) findViewById(R.id.iv_show_pwd);
        showPwdView.setOnClickListener(v -> onShowPwdClick(v));
        // Only forget types 1 and 2 attach an enabling rule to the next button; for any other type
        // its enabled state stays as the layout set it.
        if (forgetType == 1) {
            //手机、验证码、密码变化监听
            Observable<CharSequence> obPhone = RxTextView.textChanges(phoneEdit);
            // combineLatest emits only after every stream has produced a value;
            // RxTextView.textChanges emits the current text on subscribe, so the button state is
            // set right away.
            Observable<CharSequence> obCode = RxTextView.textChanges(codeEdit);
            Observable<CharSequence> obPassword = RxTextView.textChanges(passwordEdit);
            Observable.combineLatest(obPhone, obPassword, obCode, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                @Override
                public Boolean apply(CharSequence phone, CharSequence password, CharSequence code) {
                    // The emitted values are ignored and the three EditTexts are re-read directly;
                    // the button is enabled only when phone, code and password are all non-empty
                    // after trimming.
                    return (!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && !TextUtils.isEmpty(codeEdit.getText().toString().trim()) && !TextUtils.isEmpty(passwordEdit.getText().toString().trim()));
                }
            }).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    nextButton.setEnabled(aBoolean);
                }
            });
        } else if (forgetType == 2) {
            //邮箱变化监听
            RxTextView.textChanges(emailEdit).subscribe(new SimpleSubscriber<CharSequence>() {
                @Override
                public void onNext(CharSequence charSequence) {
                    // In email mode the button is enabled only for a non-empty trimmed address
                    // that CheckUtil.isEmail accepts.
                    if (!TextUtils.isEmpty(emailEdit.getText().toString().trim()) && CheckUtil.isEmail(emailEdit.getText().toString())) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            });
        }
    }

    private void initFromIntent() {
        // Both branches read "forget_content" with toString(), so for types 1 and 2 the intent
        // must carry that extra.
        Bundle bundle = getIntent().getExtras();
        if (forgetType == 1) {
            switchMode(false);
            // switchMode(false) shows the phone layout and hides the email layout.
            String cell = bundle.get("forget_content").toString();
            phoneEdit.setText(cell);
        } else if (forgetType == 2) {
            switchMode(true);
            // phoneMode starts true, so this leaves it false and sends later clicks down the email
            // path.
            phoneMode = !phoneMode;
            String email = bundle.get("forget_content").toString();
            emailEdit.setText(email);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a non-empty returned code replaces the shown country code; a cancelled pick leaves
        // it unchanged.
        if (requestCode == REQUEST_PHONE_CODE && resultCode == RESULT_OK) {//接受国家代码
            String code = intent.getStringExtra("phone_code");
            if (!TextUtils.isEmpty(code)) {
                phoneCodeText.setText(code);
            }
        } else if (requestCode == REQUEST_EMAIL_CONFIRM && resultCode == RESULT_OK) {
            // A successful email confirmation also closes this screen.
            finish();
        }
    }

    /**
     * All field values and the country-code prefix are read before the switch, even for the picker
     * branch, which does not use them.
     */
    public void onBtnClick(View view) {
        String email = emailEdit.getText().toString().trim();
        String phoneCodePrefix = getCountryCodePrefix();
        String cell = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.imageview_phone_code_icon: // 点击国家代码选择
            case R.id.tv_phone_code:
                startActivityForResult(new Intent(this, CountryPhoneCodeActivity.class), REQUEST_PHONE_CODE);
                break;
            // A code is requested only for a non-empty trimmed number; focus moves to the code
            // field first so it is ready for input.
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(cell)) {
                    showToast(getString(R.string.cannot_empty, getString(R.string.cell_account)));
                } else {
                    codeEdit.requestFocus();
                    sendCode(phoneCodePrefix + cell);
                }
                break;
            case co.evterix.im.R.id.btn_next:
                // Phone mode checks the number, then the code, then the password, and shows a
                // toast and stops at the first check that fails.
                if (phoneMode) {
                    if (TextUtils.isEmpty(cell)) {//判断手机
                        showToast(getString(R.string.cannot_empty, getString(R.string.phone)));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {//判断验证码
                        showToast(getString(R.string.cannot_empty, getString(R.string.code)));
                        return;
                    }
                    //判断密码
                    if (password.matches(".*[a-zA-Z]+.*") && password.matches(".*[0-9]+.*")) {
                        // The untrimmed password must contain at least one letter and one digit
                        // and be 6 to 20 characters long, inclusive; "abc12" fails on length,
                        // "abc123" passes.
                        if (password.length() < 6) {
                            showToast(R.string.user_edit_please_password_tip);
                            return;
                        }
                        if (password.length() > 20) {
                            showToast(R.string.user_edit_please_password_tip);
                            return;
                        }
                        submitReset();//提交修改
                    } else {
                        showToast(R.string.user_edit_please_password_tip);
                        return;
                    }
                } else {
                    //判断邮箱格式
                    if (TextUtils.isEmpty(email)) {
                        showToast(getString(R.string.cannot_empty, getString(R.string.email_address)));
                        return;
                    }
                    if (!CheckUtil.isEmail(email)) {
                        showToast(getString(R.string.fill_wrong, getString(R.string.email_address)));
                        return;
                    }
                    // Email mode needs only a non-empty address that CheckUtil.isEmail accepts;
                    // the phone and password fields are ignored.
                    submitReset();
                }
                break;
        }
    }


    //点击显示密码
    @SensorsDataInstrumented
    private void onShowPwdClick(View view) {
        // Each call flips passwordVisible and switches between masked and plain text, with the
        // icon swapped to match, then reports the click to the analytics tracker.
        if (passwordVisible) {
            //隐藏密码
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdView.setBackgroundResource(R.drawable.icon_show_pwd);
            passwordVisible = !passwordVisible;
        } else {
            //显示密码
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdView.setBackgroundResource(R.drawable.icon_hide_pwd);
            passwordVisible = !passwordVisible;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //发送验证码
    private void sendCode(String cell) {
        // The full "code-number" string goes to the repository's unbindThirdParty call, and
        // results are observed on the main thread so the toasts and countdown can touch views.
        new AccountRepositoryImpl(null, null).unbindThirdParty(cell).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // The countdown starts only on completion, not on onNext; an error shows the
                // throwable's message and logs a failed get_code event instead.
                startCountdown();
                showToast(R.string.code_msg_has_send);
            }

            @Override
            public void onError(Throwable throwable) {
                showToast(throwable.getMessage());
                new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("找回密码", false, throwable.getMessage())).buildTrackV2("get_code");
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("找回密码", true, "")).buildTrackV2("get_code");
            }
        });
    }

    //提交找回修改密码
    private void submitReset() {
        // Re-reads the fields instead of taking them from onBtnClick, so it sees the same values
        // onBtnClick just checked.
        String email = emailEdit.getText().toString().trim();
        String phoneCodePrefix = getCountryCodePrefix();
        String cell = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString().trim();
        Observable<String> observable = null;
        if (phoneMode) {
            // Sends the prefixed number, the code and FileUtils.md5(password) rather than the raw
            // password text.
            observable = accountApi.resetPasswordByPhone(phoneCodePrefix + cell, code, FileUtils.md5(password));
        } else {
            observable = accountApi.resetPasswordByMail(email);
        }
        // The progress dialog is shown before subscribing and is handed to ProgressSubscriber,
        // which receives both the error and the success paths.
        final ProgressToastView progressView = new DialogMessenger(this);
        progressView.showProgressRes(R.string.request_is_sending);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<String>(progressView, false) {
            @Override
            public void onError(Throwable throwable) {
                // super.onError is called first so the progress view is handled by
                // ProgressSubscriber before the error dialog is shown.
                super.onError(throwable);
                new MyMaterialDialog.Builder(ForgetPwdActivity.this).content(throwable.getMessage()).positiveText(R.string.ok).show();
            }

            @Override
            public void onNext(String msg) {
                // Phone mode shows a success message, while email mode opens the confirmation
                // screen.
                if (phoneMode) {
                    progressView.showMessageRes(R.string.password_change_success);
                } else {
                    startActivityForResult(new Intent(ForgetPwdActivity.this, ForgetPwdEmailConfirmActivity.class), REQUEST_EMAIL_CONFIRM);
                }
                // Runs in both modes, so this activity closes right after any successful reset
                // call.
                finish();
            }
        });
    }

    //切换模式
    private void switchMode(boolean phoneModeFlag) {
        // A true argument shows the email layout and a false one the phone layout; initFromIntent
        // passes false for type 1 and true for type 2.
        if (phoneModeFlag) {   //切换为邮箱模式
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }
    }
}
