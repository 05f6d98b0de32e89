/*
 * Runs the bind-phone screen, where the user enters a phone number and a verification code in one
 * composite input view, can pick a country dialling code on a separate screen, and confirms.
 * Requesting a code goes through SendCodeChecker and confirming goes through onNext. Both pass the
 * area code and number joined by a hyphen to the view model. The view model is attached in
 * onCreate, before either callback can fire. When its bind result emits any value, the screen
 * reports RESULT_OK and closes.
 */
package co.evterix.user.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.progress.DialogMessenger;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.user.R;
import co.evterix.user.R2;
import co.evterix.user.activity.CountryPhoneCodeActivity;
import co.evterix.user.viewmodel.BindPhoneViewModel;
import co.evterix.user.widget.bind.InputPhoneAndCodeView;

import com.grouter.RouterActivity;

@RouterActivity("bind_phone")
public class BindPhoneActivty extends AppCompactBaseActivity {

    @BindView(R2.id.inputPhoneAndCodeView)
    public InputPhoneAndCodeView inputPhoneAndCodeView;

    public BindPhoneViewModel viewModel;

    /**
     * Request code that ties the country picker started in onCreate to the check in
     * onActivityResult.
     */
    public static int phoneCodeRequestCode = 6;

    public static AppCompatActivity toAppCompatActivity(BindPhoneActivty activty) {
        return activty.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked code such as "+86" loses its plus sign, so the input view receives "86"; an
        // empty or absent extra leaves the current code unchanged.
        if (requestCode == phoneCodeRequestCode && resultCode == Activity.RESULT_OK) {
            String countryPhoneCode = data.getStringExtra("phone_code");
            if (!TextUtils.isEmpty(countryPhoneCode)) {
                inputPhoneAndCodeView.setCountryPhoneCode(countryPhoneCode.replace("+", ""));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setTitle("绑定手机");
        // Binding must come before the listener calls below, which dereference
        // inputPhoneAndCodeView.
        ButterKnife.bind(this);

        inputPhoneAndCodeView.setListener(new SendCodeChecker());
        inputPhoneAndCodeView.setPhoneCodeListener(new InputPhoneAndCodeView.OnPhoneCodeClickListener() {
            @Override
            public void onPhoneCodeClick() {
                Intent intent = new Intent(BindPhoneActivty.this, CountryPhoneCodeActivity.class);
                startActivityForResult(intent, phoneCodeRequestCode);
            }
        });

        // The model comes from the lifecycle provider, so the same instance survives configuration
        // changes; the value returned by attach is what gets stored.
        viewModel = ViewModelProviders.of(this)
                .get(BindPhoneViewModel.class)
                .attach(this, new DialogMessenger(this));

        viewModel.getBindResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // Any emitted value, null included, counts as success, and the value itself is
                // ignored.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R2.id.btn_confirm)
    public void onNext(View view) {
        String areaCode = inputPhoneAndCodeView.getAreaCode();
        String phoneNumber = inputPhoneAndCodeView.getPhoneNumber();
        String code = inputPhoneAndCodeView.getCode();

        // The number is checked before the code, so when both are empty only the phone prompt is
        // shown.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: area code 86 and number 12345 are sent as "86-12345" together with the code.
        viewModel.bindPhone(areaCode + "-" + phoneNumber, code);
    }

    // Checks the phone number before a verification code is requested; returns true to stop sending.
    public class SendCodeChecker implements InputPhoneAndCodeView.OnSendCodeListener {
        private SendCodeChecker() {}

        @Override
        public boolean onSendCode() {
            String phoneNumber = inputPhoneAndCodeView.getPhoneNumber();
            String areaCode = inputPhoneAndCodeView.getAreaCode();

            if (TextUtils.isEmpty(phoneNumber)) {
                // The toast context comes from toAppCompatActivity, which is this activity as
                // returned by getContext.
                Toast.makeText(BindPhoneActivty.toAppCompatActivity(BindPhoneActivty.this), "请输入手机号", Toast.LENGTH_SHORT).show();
                return true;
            }

            viewModel.sendCode(areaCode + "-" + phoneNumber);
            return false;
        }
    }

}
