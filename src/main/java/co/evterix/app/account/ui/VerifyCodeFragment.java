package co.evterix.app.account.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import co.evterix.app.R;
import co.evterix.app.account.viewmodel.AccountViewModel;
import co.evterix.app.ui.BaseFragment;
import co.evterix.middleware.repository.AccountRepository;

import com.google.gson.Gson;

/**
 * The login's verify-code page: shows the phone that the code was sent to, counts down 60 seconds
 * before the code may be asked for again, and logs in (or registers) with the phone and the typed
 * code through the login page's view model. A third-party sign-in that still needs a phone hands
 * in its platform and its fields as JSON, sent along with the phone.
 */
public class VerifyCodeFragment extends BaseFragment {
    private static final long CODE_VALID_MILLIS = 60 * 1000;

    private String utmSource;
    private String platform;
    private String otherJson;
    private String phoneCode = "";
    private String phone = "";
    private long codeSentTime;

    private TextView tvPhone;
    private EditText edtCode;
    private Button btnResend;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (btnResend == null) {
                return;
            }
            long left = CODE_VALID_MILLIS - (SystemClock.elapsedRealtime() - codeSentTime);
            if (codeSentTime > 0 && left > 0) {
                btnResend.setEnabled(false);
                btnResend.setText(getString(R.string.please_wait_second, "" + (left + 999) / 1000));
                btnResend.postDelayed(this, 1000);
            } else {
                btnResend.setEnabled(true);
                btnResend.setText(R.string.get_code);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPhone = view.findViewById(R.id.tv_verify_phone);
        edtCode = view.findViewById(R.id.edt_verify_code);
        btnResend = view.findViewById(R.id.btn_resend_code);
        btnResend.setOnClickListener(v -> accountViewModel().bindPhone(getPhoneId()));
        view.findViewById(R.id.btn_verify_login).setOnClickListener(v -> login());
        showPhone();
    }

    /**
     * The login page's view model: its observers take the code request's and the login's results
     * (a sent code comes back here as onCodeSent; a login goes on to home or to the profile).
     */
    private AccountViewModel accountViewModel() {
        return new ViewModelProvider(getParentFragmentManager().findFragmentByTag("loginPreFragment")).get(AccountViewModel.class);
    }

    private void login() {
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.verify_code_hint);
            return;
        }
        AccountRepository.RegisterInfo info = TextUtils.isEmpty(otherJson) ? new AccountRepository.RegisterInfo()
                : new Gson().fromJson(otherJson, AccountRepository.RegisterInfo.class);
        if (!TextUtils.isEmpty(platform)) {
            info.bindtype = platform;
        }
        info.cellNumber = getPhoneId();
        info.cellVerificationCode = code;
        accountViewModel().registerByPhone(info);
    }

    private void showPhone() {
        if (tvPhone != null) {
            tvPhone.setText(phoneCode + " " + phone);
        }
    }

    /** A code was sent to the phone: it stays valid, and is not asked for again, for 60 seconds. */
    public void onCodeSent() {
        codeSentTime = SystemClock.elapsedRealtime();
        if (edtCode != null) {
            edtCode.setText("");
        }
        countdown.run();
    }

    public boolean isCodeValid() {
        return codeSentTime > 0 && SystemClock.elapsedRealtime() - codeSentTime < CODE_VALID_MILLIS;
    }

    /** The phone as the server takes it: the country code without "+", a dash, then the number. */
    public String getPhoneId() {
        return phoneCode.replaceAll("\\+", "") + "-" + phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode == null ? "" : phoneCode;
        showPhone();
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
        showPhone();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOtherJson(String otherJson) {
        this.otherJson = otherJson;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }
}
