/*
 * Collects a country code and phone number and sends them to AccountViewModel.bindPhone, along
 * with platform and otherJson values received in the launching intent. onCreate reads those
 * extras, observes the view model's bind-phone result and toggles the next and clear buttons as
 * the phone text changes. On success it records an analytics event and routes to a login deep link
 * carrying the platform data and the entered number. On failure it records the message and shows
 * it as a toast. The country picker returns its code through onActivityResult.
 */
package co.evterix.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.account.viewmodel.AccountViewModel;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.user.activity.CountryPhoneCodeActivity;

import com.grouter.GRouter;
import com.jakewharton.rxbinding.widget.RxTextView;

import app.base.core.resource.Resource;
import app.rx.SimpleSubscriber;
import app.util2.UrlParamsBuilder;

public class OtherBindActivity extends AppCompactBaseActivity {

    @BindView(R.id.tv_phone_code)
    public TextView tvPhoneCode;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.btn_clean)
    public ImageView btnClean;
    @BindView(co.evterix.im.R.id.btn_next)
    public Button btnNext;

    /**
     * This request code links startActivityForResult in onViewClicked with the check in
     * onActivityResult, so both sites must see the same value.
     */
    public static int phoneCodeRequest = 6;
    /**
     * Replaced in onCreate by intent extras, which are forwarded unchanged as platform and
     * other_json in the deep link.
     */
    private String platform = "";
    private String otherJson = "";
    public AccountViewModel viewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择国家结果返回
        if (requestCode == phoneCodeRequest && resultCode == RESULT_OK) {
            // A plus sign is prepended for display, and btn_next strips it again when it builds
            // the number. An empty or null code leaves the previous label in place.
            String phoneCode = data.getStringExtra("phone_code");
            if (!TextUtils.isEmpty(phoneCode)) {
                tvPhoneCode.setText("+" + phoneCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_bind);
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);

        platform = getIntent().getStringExtra("platform");
        otherJson = getIntent().getStringExtra("otherJson");

        // The view model is scoped to this activity, and the observer below is tied to its
        // lifecycle, so results arrive only while the activity is active.
        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        viewModel.getBindPhoneResult().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> response) {
                // A null resource is recorded as a failed code request with a fixed reason string,
                // and nothing else happens.
                if (response == null) {
                    new AnalyticsManager.Builder(
                            new AnalyticsProperty.GET_CODE("登录注册", false, "系统错误")
                    ).buildTrackV2("get_code");
                    return;
                }
                if (response.isSuccess()) {
                    //获取验证码
                    new AnalyticsManager.Builder(
                            new AnalyticsProperty.GET_CODE("登录注册", true, "")
                    ).buildTrackV2("get_code");
                    // The phone code and number are read from the views when the response arrives,
                    // not when next was tapped. For example, label +1 and field 5551234 send
                    // phone_code +1 here, with the plus kept, whereas bindPhone received
                    // 1-5551234.
                    String urlparams = new UrlParamsBuilder()
                            .put("platform", platform)
                            .put("other_json", otherJson)
                            .put("verifyCode", 1)
                            .put("phone_code", tvPhoneCode.getText().toString())
                            .put("phone", edtPhone.getText().toString())
                            .put("avideHack", 1)
                            .build();
                    GRouter.getInstance().startActivity(OtherBindActivity.this,"priradex://login?" + urlparams);
                } else {
                    new AnalyticsManager.Builder(
                            new AnalyticsProperty.GET_CODE("登录注册", false, response.message)
                    ).buildTrackV2("get_code");
                    showToast(response.message);
                }
            }
        });

        RxTextView.textChanges(edtPhone).subscribe(new SimpleSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // Empty text disables next and hides the clear icon, so next cannot be tapped
                // while the number field is empty.
                if (charSequence == null || charSequence.length() <= 0) {
                    btnNext.setEnabled(false);
                    btnClean.setVisibility(View.GONE);
                } else {
                    btnNext.setEnabled(true);
                    btnClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.tv_phone_code, R.id.btn_clean, co.evterix.im.R.id.btn_next, R.id.imageview_phone_code_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_code:
            case R.id.imageview_phone_code_icon:
                // The label and the icon both open the country picker under the same request code.
                Intent phoneCodeIntent = new Intent(this, CountryPhoneCodeActivity.class);
                startActivityForResult(phoneCodeIntent, phoneCodeRequest);
                break;
            case R.id.btn_clean:
                edtPhone.setText("");
                break;
            case co.evterix.im.R.id.btn_next:
                // Builds code-dash-number. Label +44 and field 7700900 yield 44-7700900, because
                // plus signs are removed from the label only and not from the typed number.
                String phoneNumber = tvPhoneCode.getText().toString().replaceAll("\\+", "") + "-";
                phoneNumber += edtPhone.getText().toString();
                viewModel.bindPhone(phoneNumber);
                // The click is logged right after the request is issued. The outcome is logged
                // separately by the observer in onCreate.
                AnalyticsManager.appClick("绑定手机页-下一步", "", "", 0, "");
                break;
        }
    }
}
