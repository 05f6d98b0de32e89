/*
 * Drives the first login and registration screen: phone entry with a country code, a jump to
 * account login, guest mode, and QQ, WeChat and Weibo sign-in. Every action except the guest
 * button first passes confirmAgreement. If the agreement box is unchecked, that method shows a
 * dialog whose confirm button replays the same action through handleLoginStep, keyed by a STEP_
 * constant. Third-party sign-in goes through authListener, which posts the returned tokens to the
 * view model's platform result. Its observer calls loginByPlatform, and the login-result observer
 * then opens the profile editor or the home screen. Phone entry instead requests a code through
 * bindPhone and hands the number to the verify-code fragment of the hosting RegisterLoginActivity.
 */
package co.evterix.app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.account.viewmodel.AccountViewModel;
import co.evterix.app.db.MyInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.PrivacyPolicyURLSpan;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.user.activity.CountryPhoneCodeActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import app.common.core.ApiClients;
import app.core.AppBootstrap;
import app.core.AppRuntime;
import app.agreement.FunctionAgreement;
import app.cache.BindTypeStore;
import app.cache.VisitorKt;
import app.base.core.resource.Resource;
import app.api.download.ActivityStack;
import app.rx.SimpleSubscriber;
import app.util2.LaunchHelper;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.ServerConfig;
import app.popup.agreement.LoginAgreementDialog;
import app.popup.agreement.PrivacyAgreementDialog;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Description:登录预注册页
 */
public class LoginPreFragment extends BaseFragment {
    /**
     * Set in onAttach and cast to RegisterLoginActivity by getRegisterActivity, so the host must
     * be that class or every phone and account-login path throws ClassCastException.
     */
    public Activity activity;
    public static final String TAG = "loginPreFragment";
    /**
     * Null until setUtmSource is called; forwarded to the home launch and to EditMustInfoActivity
     * as "utm_source".
     */
    private String utmSource;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.tv_phone_code)
    public TextView tvPhoneCode;
    @BindView(R.id.btn_clean)
    public ImageView btnClean;
    /**
     * This id comes from the im module's R class, the same one used by onNextClick's binding, so
     * the two must stay in step.
     */
    @BindView(co.evterix.im.R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_guest)
    public TextView btnGuest;
    @BindView(R.id.tv_user_agreement)
    public TextView tv_user_agreement;
    @BindView(R.id.chk_agreement)
    public CheckBox chk_agreement;
    @BindView(R.id.iv_priradex_logo)
    public ImageView ivPriradexLogo;
    @BindView(R.id.tv_weixin_login_tip)
    public TextView tv_weixin_login_tip;
    @BindView(R.id.tv_qq_login_tip)
    public TextView tv_qq_login_tip;
    @BindView(R.id.tv_weibo_login_tip)
    public TextView tv_weibo_login_tip;

    /**
     * Request code sent with the CountryPhoneCodeActivity launch and matched in onActivityResult.
     */
    public static int countryCodeRequestCode = 6;
    /**
     * Each STEP_ value names an action that confirmAgreement may defer behind the agreement
     * dialog; handleLoginStep maps it back to its method, so the values must stay distinct.
     */
    private static final int STEP_NEXT = 1;
    private static final int STEP_LOGIN_ACCOUNT = 2;
    private static final int STEP_GUEST = 3;
    private static final int STEP_WECHAT = 4;
    private static final int STEP_WEIBO = 5;
    private static final int STEP_QQ = 6;

    /**
     * Keeps one platform result from starting loginByPlatform twice, for example when LiveData
     * redelivers its last value to an observer. The login observer clears it on null, code 200 and
     * error results, but not in its final branch.
     */
    private boolean loggingIn;
    public AccountViewModel viewModel;

    private Unbinder unbinder;
    /**
     * Persists the last third-party login type as "Wechat", "SinaWeibo" or "QQ", which decides
     * which "last used" tip is shown.
     */
    private BindTypeStore loginTypeHelper;
    /**
     * Written by each loginWith* method before authorization starts, and read by the login-result
     * observer to record the bind type.
     */
    private String platformName;
    public ArrayList<SnsPlatform> snsPlatforms = new ArrayList<>();
    /**
     * Source list for loadSnsPlatforms, which converts each entry into snsPlatforms.
     */
    private final SHARE_MEDIA[] sharePlatforms = new SHARE_MEDIA[] {
            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN
    };

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Keeps the host for the share SDK calls and for getRegisterActivity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_register, container, false);
        // Views are bound here, before onViewCreated touches them; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the platform, login and bind-phone results observed below
        // belong to this screen only.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        loginTypeHelper = new BindTypeStore();
        loadSnsPlatforms();
        // The text-change stream also emits the current text when it subscribes, so the button
        // state is right from the start. Next is enabled for any non-empty input; no format check
        // happens here.
        RxTextView.textChanges(edtPhone).subscribe(new SimpleSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                if (charSequence != null && charSequence.length() > 0) {
                    btnNext.setEnabled(true);
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setEnabled(false);
                    btnClean.setVisibility(View.GONE);
                }
            }
        });
        // Checking the box while no function is enabled turns on "func_other" and starts the
        // function SDKs once. Unchecking only records the click.
        chk_agreement.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked && !FunctionAgreement.hasAnyFunction()) {
                FunctionAgreement.enableFunction("func_other");
                AppBootstrap.getInstance().initFunctionSdks();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // The environment switcher exists only in debug and beta builds.
        if (AppBootstrap.getInstance().isDebugBuild() || AppBootstrap.getInstance().isBetaBuild()) {
            // 长按 logo 切换服务器环境
            ivPriradexLogo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ServerConfig.getConfig().setDebug(true);
                    ServerConfig.getConfig().setSuperMode(true);
                    MaterialDialog.Builder builder = new MyMaterialDialog.Builder(getContext());
                    MaterialDialog.Builder itemsBuilder = builder.items(new CharSequence[] {
                            "正式环境", "测试环境", "release环境"
                    });
                    // Preselects the current environment. The test flag is checked first, so if
                    // both flags are set the dialog opens on index 1.
                    int selectedIndex = 0;
                    if (ServerConfig.getConfig().isTestServer()) {
                        selectedIndex = 1;
                    } else if (ServerConfig.getConfig().isBetaenvServer()) {
                        selectedIndex = 2;
                    }
                    itemsBuilder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Each choice leaves at most one of the test and beta flags set; index
                            // 0 clears both.
                            if (which == 1) {
                                ServerConfig.getConfig().setBetaenvServer(false);
                                ServerConfig.getConfig().setTestServer(true);
                            } else if (which == 2) {
                                ServerConfig.getConfig().setBetaenvServer(true);
                                ServerConfig.getConfig().setTestServer(false);
                            } else {
                                ServerConfig.getConfig().setBetaenvServer(false);
                                ServerConfig.getConfig().setTestServer(false);
                            }
                            // API services and the client are rebuilt and the config re-applied so
                            // later requests use the chosen environment. Observers are removed and
                            // the LiveData cleared before the activity is recreated, so no result
                            // from the old environment is delivered again.
                            ApiClients.resetServices();
                            ApiClients.resetClient();
                            ServerConfig.applyConfig();
                            viewModel.getUserInfoResult().removeObservers(getActivity());
                            viewModel.getLoginResult().removeObservers(getActivity());
                            viewModel.getPlatformResult().removeObservers(getActivity());
                            viewModel.clearLiveData();
                            getActivity().recreate();
                            return false;
                        }
                    }).show();
                    // Returning true consumes the long press, so no click is fired after it.
                    return true;
                }
            });
        }
        // Prefills only when the last login was "cell_v2" and a stored phone id exists.
        if ("cell_v2".equals(MyInfo.getInstance().getLastLoginType())
                && !TextUtils.isEmpty(MyInfo.getInstance().getLastLoginInfoKeyIdV2())) {
            String lastPhoneCode = MyInfo.getLastLoginInfoPhoneCode();
            String lastPhone = MyInfo.getInstance().getLastLoginInfoKeyIdV2();
            if (!TextUtils.isEmpty(lastPhoneCode)) {
                tvPhoneCode.setText(lastPhoneCode);
            }
            edtPhone.setText(lastPhone);
            // 形如 "区号-手机号"
            if (lastPhone.contains("-")) {
                String[] parts = lastPhone.split("-");
                if (parts.length > 1) {
                    tvPhoneCode.setText("+" + parts[0]);
                    edtPhone.setText(parts[1]);
                }
            }
            // Moves the cursor to the end of the prefilled number.
            edtPhone.setSelection(edtPhone.getText().length());
        }
        // A non-cancelable dialog forces a choice: accepting stores the agreement version and
        // starts the SDKs, declining records the refusal and enters guest mode.
        if (!FunctionAgreement.isAgreed()) {
            new PrivacyAgreementDialog.Builder2(getActivity()).positiveCallback((dialog, which) -> {
                onAgreementAccepted(dialog, which);
            }).cancelable(false).tipsCallback((dialog, which) -> {
                onAgreementDeclined(dialog, which);
            }).show();
        }
        // 标记上次使用的登录方式
        if (!TextUtils.isEmpty(loginTypeHelper.getBindType()) && loginTypeHelper.getBindType().equals("Wechat")) {
            tv_weixin_login_tip.setVisibility(View.VISIBLE);
            tv_weibo_login_tip.setVisibility(View.INVISIBLE);
            tv_qq_login_tip.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(loginTypeHelper.getBindType()) && loginTypeHelper.getBindType().equals("SinaWeibo")) {
            tv_weixin_login_tip.setVisibility(View.INVISIBLE);
            tv_weibo_login_tip.setVisibility(View.VISIBLE);
            tv_qq_login_tip.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(loginTypeHelper.getBindType()) && loginTypeHelper.getBindType().equals("QQ")) {
            tv_weixin_login_tip.setVisibility(View.INVISIBLE);
            tv_weibo_login_tip.setVisibility(View.INVISIBLE);
            tv_qq_login_tip.setVisibility(View.VISIBLE);
        }
        // Observers and the agreement text are set up last, after the views and prefill are ready.
        observeViewModel();
        setupAgreementText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder !=null){
            unbinder.unbind();
        }
    }

    /**
     * Tapping either the code label or the phone field opens the country-code picker.
     */
    @OnClick({R.id.tv_phone_code, R.id.edt_phone})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), CountryPhoneCodeActivity.class);
        startActivityForResult(intent, countryCodeRequestCode);
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        edtPhone.setText("");
    }

    @OnClick(co.evterix.im.R.id.btn_next)
    public void onNextClick() {
        // The click event is recorded before the agreement check, so it counts even when the
        // dialog interrupts the action.
        AnalyticsManager.appClick("登陆注册页-下一步", "", "", 0, "");
        if (!confirmAgreement(STEP_NEXT)) {
            return;
        }
        submitPhoneLogin();
    }

    @OnClick(R.id.btn_login_account)
    public void onLoginAccount() {
        if (!confirmAgreement(STEP_LOGIN_ACCOUNT)) {
            return;
        }
        getRegisterActivity().showAccountLogin();
    }

    @OnClick(R.id.btn_guest)
    public void onGuest(View view) {
        loginAsGuest();
    }

    @OnClick(R.id.btn_login_qq)
    public void onQQLoginClick() {
        if (!confirmAgreement(STEP_QQ)) {
            return;
        }
        loginWithQq();
    }

    @OnClick(R.id.btn_login_weixin)
    public void onWechatLoginClick() {
        if (!confirmAgreement(STEP_WECHAT)) {
            return;
        }
        loginWithWechat();
    }

    @OnClick(R.id.btn_login_weibo)
    public void onWieboLoginClick() {
        if (!confirmAgreement(STEP_WEIBO)) {
            return;
        }
        loginWithWeibo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent is read only on RESULT_OK. An empty or missing "phone_code" keeps the current
        // code.
        if (requestCode == countryCodeRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String phoneCode = data.getStringExtra("phone_code");
                if (!TextUtils.isEmpty(phoneCode)) {
                    tvPhoneCode.setText(phoneCode);
                }
            }
        }
    }

    /**
     * 确认阅读并同意用户服务协议
     */
    private boolean confirmAgreement(final int mStep) {
        // Returns false whenever the dialog is shown; the caller stops, and the action runs later
        // from the confirm callback. The dialog's own checkbox is mirrored onto chk_agreement, and
        // the negative button unchecks it.
        if (!chk_agreement.isChecked()) {
            new LoginAgreementDialog.Builder2(getActivity()).positiveCallback((dialog, which) -> {
                handleLoginStep(mStep, dialog, which);
            }).negativeCallback((dialog, which) -> {
                uncheckAgreement(dialog, which);
            }).checkCallback(aBoolean -> {
                setAgreementChecked(aBoolean);
            }).show();
            return false;
        }
        return true;
    }

    private RegisterLoginActivity getRegisterActivity() {
        // Unchecked cast of the activity stored by onAttach.
        return ((RegisterLoginActivity) activity);
    }

    private void trackInstallation() {
        // Sends the install event tagged with the app channel.
        new AnalyticsManager.Builder().trackInstallation(AppBootstrap.getInstance().getChannel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any progress dialog left from a sign-in attempt is dismissed whenever the fragment
        // resumes.
        dismissProgressDialog();
    }

    private void setupAgreementText() {
        // The whole tip is tinted secondary, then the user-agreement and login-policy phrases are
        // overlaid with link spans. Both phrases must occur inside the tip string, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start.
        SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.login_pre_agreement_tip));
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.TextSecondary)), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String userAgreement = ResourceUtils.getString(R.string.login_pre_agreement_user);
        String loginPolicy = ResourceUtils.getString(R.string.login_pre_agreement_login_policy);
        int userIndex = spannableString.toString().indexOf(userAgreement);
        int loginPolicyIndex = spannableString.toString().indexOf(loginPolicy);
        spannableString.setSpan(new PrivacyPolicyURLSpan("https://www.sportsapp.example/protocol-min.html",
                ResourceUtils.getColor(R.color.ButtonPrimary), false),
                userIndex, userIndex + userAgreement.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyPolicyURLSpan("https://www.sportsapp.example/loginPolicy-min.html",
                        ResourceUtils.getColor(R.color.ButtonPrimary), false),
                loginPolicyIndex, loginPolicyIndex + loginPolicy.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_user_agreement.setText(spannableString);
        // Without LinkMovementMethod the link spans would draw but never get clicks.
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadSnsPlatforms() {
        snsPlatforms.clear();
        for (SHARE_MEDIA media : sharePlatforms) {
            // GENERIC is filtered out by name; none of the three listed platforms is GENERIC, so
            // the list ends with three entries.
            if (!media.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                snsPlatforms.add(media.toSnsPlatform());
            }
        }
    }

    /**
     * Replays the action deferred by confirmAgreement once the user accepts the dialog; an unknown
     * step does nothing.
     */
    private void handleLoginStep(int mStep, BasicDialog dialog, DialogAction which) {
        switch (mStep) {
            case STEP_NEXT:
                submitPhoneLogin();
                break;
            case STEP_LOGIN_ACCOUNT:
                getRegisterActivity().showAccountLogin();
                break;
            case STEP_GUEST:
                loginAsGuest();
                break;
            case STEP_WECHAT:
                loginWithWechat();
                break;
            case STEP_WEIBO:
                loginWithWeibo();
                break;
            case STEP_QQ:
                loginWithQq();
                break;
            default:
                break;
        }
    }
    private void uncheckAgreement(BasicDialog dialog, DialogAction which) {
        chk_agreement.setChecked(false);
    }
    private void setAgreementChecked(boolean isAgreed) {
        chk_agreement.setChecked(isAgreed);
    }

    private void onAgreementAccepted(BasicDialog dialog, DialogAction which) {
        // The dialog is closed first. The accepted version then comes from the notify params, or
        // their defaults, and is saved under "agreement_version".
        dialog.cancel();
        PreferenceStore.getInstance().put("agreement_version",
                NotifyParams.getInstance().getFinalParamsOrDefault().agreement_version);

        finishLoginFlow();
    }

    private void finishLoginFlow() {
        // 服务协议已同意
        FunctionAgreement.setAgreed(true);
        // Posted to the main handler, so SDK initialization runs after the current dialog callback
        // returns.
        AppRuntime.getInstance().getMainHandler().post(() -> AppBootstrap.getInstance().initAllSdks());
    }

    private void onAgreementDeclined(BasicDialog dialog, DialogAction which) {
        // 服务协议已拒绝
        FunctionAgreement.setAgreed(false);
        loginAsGuest();
    }

    /**
     * init live Data
     */
    private void observeViewModel() {
        // On success the data is the array from extractAuthFieldsOf: platform, openid, token,
        // unionid. A null result only clears the dialog, and an error shows its message.
        viewModel.getPlatformResult().observe(getViewLifecycleOwner(), new Observer<Resource<String[]>>() {
            @Override
            public void onChanged(@Nullable Resource<String[]> loginResource) {
                if (loginResource == null) {
                    dismissProgressDialog();
                } else if (loginResource.isSuccess()) {
                    if (loggingIn) {
                        return;
                    } else {
                        // Switches to a cancelable "logging in" dialog before the platform login
                        // request is sent.
                        showProgressDialog(getString(R.string.logining), true, 0).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                        loggingIn = true;
                        viewModel.loginByPlatform(loginResource.data);
                    }
                } else {
                    dismissProgressDialog();
                    showToast(loginResource.message);
                }
            }
        });
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), new Observer<Resource<JSONObject>>() {
            @Override
            public void onChanged(@Nullable Resource<JSONObject> jsonObjectResource) {
                if (jsonObjectResource == null) {
                    dismissProgressDialog();
                    showToast("登录失败,未知错误");
                    loggingIn = false;
                } else if (jsonObjectResource.code == 200) {
                    dismissProgressDialog();
                    loggingIn = false;
                    Logger.info("登录信息：" + jsonObjectResource.data.toString());
                    LaunchHelper.onLoginSuccess(getActivity(), jsonObjectResource.data.toString());
                    MyInfo.putIsLackUserInfo(true);
                    // All stacked activities are finished before the profile editor starts, so it
                    // is the only screen left.
                    ActivityStack.getInstance().finishAll();

                    String faceurl = "";
                    String nick = "";
                    int gender = 0;
                    String birthday = "";
                    // Profile fields come from the optional "thirdInfo" object. When it is absent
                    // they stay empty strings and gender 0.
                    JSONObject thirdInfo = jsonObjectResource.data.optJSONObject("thirdInfo");
                    if (thirdInfo != null) {
                        faceurl = thirdInfo.optString("faceurl");
                        nick = thirdInfo.optString("nick");
                        gender = thirdInfo.optInt("gender");
                        birthday = thirdInfo.optString("birthday");
                    }
                    Intent intent = new Intent(getActivity(), EditMustInfoActivity.class);
                    intent.putExtra("nick", nick);
                    intent.putExtra("gender", gender);
                    intent.putExtra("face_url", faceurl);
                    intent.putExtra("birthday", birthday);
                    intent.putExtra("utm_source", utmSource);
                    startActivity(intent);
                } else if (jsonObjectResource.isError()) {
                    dismissProgressDialog();
                    showToast(jsonObjectResource.message);
                    loggingIn = false;
                } else {
                    Logger.info("登录信息：" + jsonObjectResource.data.toString());
                    LaunchHelper.onLoginSuccess(getActivity(), jsonObjectResource.data.toString());
                    LaunchHelper.goHomeWithSource(getActivity(), utmSource);

                    /**
                     * 记录最后一次所选择的登录方式
                     */
                    if (!TextUtils.isEmpty(platformName) && platformName.equals(SHARE_MEDIA.SINA.getName())) {
                        loginTypeHelper.setBindType("SinaWeibo");
                    } else if (!TextUtils.isEmpty(platformName) && platformName.equals(SHARE_MEDIA.WEIXIN.getName())) {
                        loginTypeHelper.setBindType("Wechat");
                    } else if (!TextUtils.isEmpty(platformName) && platformName.equals(SHARE_MEDIA.QQ.getName())) {
                        loginTypeHelper.setBindType("QQ");
                    }
                }
            }
        });

        // Each outcome of the code request is tracked as "get_code". Success stores the input,
        // switches to the verify-code fragment and tells it a code was sent.
        viewModel.getBindPhoneResult().observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> stringResource) {
                if (stringResource == null) {
                    new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("登录注册", false, "系统错误")).buildTrackV2("get_code");
                } else if (stringResource.isSuccess()) {
                    new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("登录注册", true, "")).buildTrackV2("get_code");

                    saveInputAndProceed();
                    getRegisterActivity().getVerifyCodeFragment().onCodeSent();
                } else {
                    new AnalyticsManager.Builder(new AnalyticsProperty.GET_CODE("登录注册", false, stringResource.message)).buildTrackV2("get_code");
                    showToast(stringResource.message);
                }
            }
        });
    }

    /**
     * WeChat supplies refreshToken and openid; the other platforms supply accessToken and uid as
     * the token and openid. unionid is read for all of them. Missing keys stay null. For example,
     * a map with only accessToken "a" and uid "u" gives {platformName, "u", "a", null}. The array
     * order must match what loginByPlatform expects.
     */
    private String[] extractAuthFieldsOf(String platformName, Map<String, String> result) {
        String token = null;
        String openid = null;
        String unionid = null;
        try {
            for (Map.Entry<String, String> entry : result.entrySet()) {
                if (platformName.equals(SHARE_MEDIA.WEIXIN.getName())) {
                    if (entry.getKey().equals("refreshToken")) {
                        token = entry.getValue();
                    }
                    if (entry.getKey().equals("openid")) {
                        openid = entry.getValue();
                    }
                } else {
                    if (entry.getKey().equals("accessToken")) {
                        token = entry.getValue();
                    }
                    if (entry.getKey().equals("uid")) {
                        openid = entry.getValue();
                    }
                }
                if (entry.getKey().equals("unionid")) {
                    unionid = entry.getValue();
                }
                String entryText = "Key = " + entry.getKey() + ", Value = " + entry.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{platformName, openid, token, unionid};
    }

    private void saveInputAndProceed() {
        // The code label is passed as shown, with its "+", unlike the phone id built in
        // submitPhoneLogin.
        getRegisterActivity().getVerifyCodeFragment().setPhoneCode(tvPhoneCode.getText().toString());
        getRegisterActivity().getVerifyCodeFragment().setPhone(edtPhone.getText().toString());
        getRegisterActivity().showVerifyCode();
    }

    private void loginAsGuest() {
        // Visitor mode is enabled and the HTTP config rebuilt before going home, so home requests
        // run as a guest.
        VisitorKt.enableVisitor();
        LaunchHelper.initHttpConfig(AppBootstrap.getInstance());
        LaunchHelper.goHomeWithSource(getActivity(), utmSource);

    }

    private void submitPhoneLogin() {
        // Without a network connection nothing is sent; only a toast is shown.
        if (!NetworkUtils.isConnected(getRegisterActivity())) {
            Toast.makeText(getRegisterActivity(), "当前网络异常，请检查网络连接或刷新后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // "+86" and "1234" become phone id "86-1234", the same form that onViewCreated splits when
        // prefilling.
        String phoneCode = tvPhoneCode.getText().toString().replaceAll("\\+", "");
        String phone = edtPhone.getText().toString();
        String phoneId = phoneCode + "-" + phone;

        // If the verify fragment already holds a valid code for this same phone id, no new code is
        // requested and the user goes straight to code entry.
        if (getRegisterActivity().getVerifyCodeFragment().getPhoneId().equals(phoneId) &&
                getRegisterActivity().getVerifyCodeFragment().isCodeValid()) {
            saveInputAndProceed();
        } else {
            viewModel.bindPhone(phoneId);
        }
    }


    /**
     * qq登录
     */
    private void loginWithQq() {
        // platformName must be set before authorization because the login-result observer reads it
        // later.
        platformName = SHARE_MEDIA.QQ.getName();
        showProgressDialog(getString(R.string.logining), true, 0);
        UMShareAPI.get(getContext()).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
        new AnalyticsManager.Builder().property("登录渠道", "QQ").buildTrack("登录界面-选择第三方登录");
    }

    /**
     *微信登录
     */
    private void loginWithWechat() {
        new AnalyticsManager.Builder().property("登录渠道", "微信").buildTrack("登录界面-选择第三方登录");
        showProgressDialog(getString(R.string.logining), true, 0);
        platformName = SHARE_MEDIA.WEIXIN.getName();
        UMShareAPI.get(getContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 微博登录
     */
    private void loginWithWeibo() {
        showProgressDialog(getString(R.string.logining), true, 0);
        platformName = SHARE_MEDIA.SINA.getName();
        UMShareAPI.get(getContext()).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
        new AnalyticsManager.Builder().property("登录渠道", "微博").buildTrack("登录界面-选择第三方登录");
    }

    /**
     * Shared by all three platforms. onComplete turns the SDK map into a successful platform
     * result, onError turns the platform into a localized failure message, and onCancel only shows
     * a toast.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> result) {
            // Replaces the dialog with a non-cancelable loading one. The platform result is posted
            // only when both platform and result are non-null.
            showProgressDialog(getString(R.string.loading), false, 0);
            if (platform != null && result != null) {
                try {
                    // Setting the LiveData value runs the platform observer, which starts
                    // loginByPlatform.
                    viewModel.getPlatformResult().setValue(Resource.success(extractAuthFieldsOf(platform.getName(), result)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            try {
                String reason;
                // Names are compared against the SDK's platform names. Any other platform gets the
                // generic message with an empty account name, and any exception here is only
                // printed.
                if (SHARE_MEDIA.SINA.getName().equals(platform.getName())) {
                    reason = ResourceUtils.getString(R.string.request_authorization_fail, ResourceUtils.getString(R.string.weibo_account));
                } else if (SHARE_MEDIA.QQ.getName().equals(platform.getName())) {
                    reason = ResourceUtils.getString(R.string.request_authorization_fail, ResourceUtils.getString(R.string.qq_account));
                } else if (SHARE_MEDIA.WEIXIN.getName().equals(platform.getName())) {
                    reason = ResourceUtils.getString(R.string.request_authorization_fail, ResourceUtils.getString(R.string.weixin_account));
                } else {
                    reason = ResourceUtils.getString(R.string.request_authorization_fail, "");
                }
                viewModel.getPlatformResult().setValue(Resource.error(reason));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            // Cancelling authorization only shows a toast.
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void setUtmSource(String utmSource) {
        // Should be called before a login finishes; otherwise null is forwarded to the home and
        // profile screens.
        this.utmSource = utmSource;
    }
}
