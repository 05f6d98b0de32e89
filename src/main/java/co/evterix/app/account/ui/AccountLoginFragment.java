/*
 * Runs the account-and-password login screen inside RegisterLoginActivity. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView. onViewCreated links the two text fields
 * to the login and clear buttons and observes the view model's login result. A login click
 * disables the button, shows a progress dialog and asks the view model to log in. The result
 * observer then goes home or shows an error, and re-enables the button. The forget-password dialog
 * uses the title, items and utm source the host sets through the setters before it is shown.
 */
package co.evterix.app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.account.viewmodel.AccountViewModel;
import co.evterix.app.db.MyInfo;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.widget.RxTextView;

import app.rx.SimpleSubscriber;
import app.base.core.resource.Resource;
import app.core.util.PhoneUtils;
import app.util2.ResourceUtils;
import app.util2.FileUtils;
import app.util2.LaunchHelper;
import app.cache.BindTypeStore;

import io.reactivex.functions.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import rx.Observable;

public class AccountLoginFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "accountLoginFragment";
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_password)
    public EditText etPassword;
    /**
     * This id comes from the co.evterix.im R class; the binding class must use the same one or the
     * lookup fails.
     */
    @BindView(co.evterix.im.R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_clean)
    public ImageView btnClean;
    @BindView(R.id.iv_show_pwd)
    public ImageView ivShowPwd;
    private AccountViewModel accountViewModel;
    private Unbinder unbinder;
    /**
     * True between onPause and onResume, so a login click that arrives while the fragment is in
     * the background is ignored.
     */
    private boolean paused;

    /**
     * Set in onAttach; getRegisterLoginActivity casts it, so the host must be a
     * RegisterLoginActivity.
     */
    public Activity activity;

    private String dialogTitle;
    /**
     * Option order matters: onForgetOptionSelected treats index 0 as the phone route, 1 as the
     * email route and 2 as cancel.
     */
    private String[] dialogItems;
    private String utmSource;

    private boolean passwordVisible = false;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Attaching to a non-Activity context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes their click listeners once the view is
        // gone.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @OnClick({R.id.btn_forget_psw, co.evterix.im.R.id.btn_next, R.id.btn_clean, R.id.iv_show_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_psw:
                showForgetPwdDialog();
                break;
            case co.evterix.im.R.id.btn_next:
                if (paused) {
                    return;
                }
                // Disabling the button blocks a second submit; it is enabled again by the result
                // observer or by cancelling the progress dialog.
                btnNext.setEnabled(false);
                showProgressDialog(ResourceUtils.getString(R.string.logining), false, 0).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        btnNext.setEnabled(true);
                    }
                });
                // The request is a three-part array: login type "account", the raw account text,
                // and the password passed through FileUtils.encode.
                accountViewModel.loginByPlatform(new String[]{"account", etAccount.getText().toString(), FileUtils.encode(etPassword.getText().toString())});
            break;
            case R.id.btn_clean:
                btnClean.setVisibility(View.GONE);
                // Setting empty text also fires the password text watcher, which recomputes the
                // button states and keeps the clear button hidden.
                etPassword.setText("");
                break;
            case R.id.iv_show_pwd:
                if (passwordVisible) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text in both branches.
                    etPassword.setSelection(etPassword.getText().length());
                    ivShowPwd.setBackgroundResource(R.drawable.icon_show_pwd);
                    passwordVisible = !passwordVisible;
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                    ivShowPwd.setBackgroundResource(R.drawable.icon_hide_pwd);
                    passwordVisible = !passwordVisible;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so its login result survives a view being
        // recreated while the fragment lives.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        // 根据输入内容更新登录按钮和清除按钮的状态
        Observable.combineLatest(
                RxTextView.textChanges(etAccount),
                RxTextView.textChanges(etPassword), new BiFunction<CharSequence, CharSequence, Boolean[]>() {
            @Override
            public Boolean[] apply(CharSequence account, CharSequence password) {
                return new Boolean[]{!TextUtils.isEmpty(etAccount.getText().toString().trim()) && !TextUtils.isEmpty(etPassword.getText().toString().trim()),
                        !TextUtils.isEmpty(etPassword.getText().toString().trim())};
            }
        }).subscribe(new SimpleSubscriber<Boolean[]>() {
            @Override
            public void onNext(Boolean[] aBoolean) {
                if (aBoolean[0]) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }

                if (aBoolean[1]) {
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    btnClean.setVisibility(View.GONE);
                }
            }
        });

        //登录
        accountViewModel.getLoginResult().observe(getViewLifecycleOwner(), new Observer<Resource<JSONObject>>() {
            @Override
            public void onChanged(@Nullable Resource<JSONObject> jsonObject) {
                MyInfo.getInstance().saveLoginInfoV2(etAccount.getText().toString(), "username", "", "");
                if (jsonObject == null) {
                    dismissProgressDialog();
                    showToast("登录失败,位置错误");
                } else if (jsonObject.isFailed()) {//失败
                    dismissProgressDialog();
                    // Code 41998 shows a dialog that switches the host to its phone login page
                    // instead of a plain toast.
                    if (jsonObject.code == 41998) {
                        new MyMaterialDialog
                                .a(getActivity())
                                .title(R.string.special_suggestion)
                                .content(jsonObject.message)
                                .positiveText(R.string.switch_phone_cell_login)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        getRegisterActivityOf(AccountLoginFragment.this).showLoginPre();
                                    }
                                })
                                .show();
                    } else {
                        showToast(jsonObject.message);
                    }
                } else {
                    // A success result must carry data: it is passed as a JSON string to
                    // LaunchHelper, the user is sent home with the stored utm source, and the
                    // stored bind type is cleared.
                    if (jsonObject.data != null) {//登录成功
                        new AnalyticsManager.Builder().buildTrack("登录成功");
                        LaunchHelper.onLoginSuccess(getActivity(), jsonObject.data.toString());
                        LaunchHelper.goHomeWithSource(getActivity(), getUtmSourceOf(AccountLoginFragment.this));

                        new BindTypeStore().clearBindType();
                    } else {
                        dismissProgressDialog();
                        showToast("登录失败");
                    }
                }
                // Runs for every outcome, so the button is usable again after failures as well as
                // after success.
                btnNext.setEnabled(true);
            }
        });

        // The account is prefilled only when the last login was by "username" and a saved value
        // exists; the cursor is placed at its end.
        if ("username".equals(MyInfo.getInstance().getLastLoginType()) &&
                !TextUtils.isEmpty(MyInfo.getInstance().getLastLoginInfoKeyIdV2())) {
            etAccount.setText(MyInfo.getInstance().getLastLoginInfoKeyIdV2());
            etAccount.setSelection(etAccount.getText().length());
        }
    }

    private void showForgetPwdDialog() {
        new MyMaterialDialog
                .a(getActivity())
                .title(dialogTitle)
                .items(dialogItems)
                .itemsCallback((dialog, itemView, which, text) -> onForgetOptionSelected(dialog, itemView, which, text)).show();
    }

    private RegisterLoginActivity getRegisterLoginActivity() {
        return (RegisterLoginActivity) this.activity;
    }

    private void onForgetOptionSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String forgetUser = etAccount.getText().toString();
        String log = "he forget userName is" + forgetUser;
        Bundle bundle = new Bundle();
        switch (which) {
            case 0:
                bundle.putInt("Forget_type", 1);
                bundle.putString("forget_content", PhoneUtils.isPhoneNumber(forgetUser) ? forgetUser : "");
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class).putExtras(bundle));
                break;
            case 1:
                bundle.putInt("Forget_type", 2);
                bundle.putString("forget_content", forgetUser.contains("@") ? forgetUser : "");
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class).putExtras(bundle));
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

    public void setDialogTitle(String selectTitle) {
        this.dialogTitle = selectTitle;
    }

    public void setDialogItems(String[] selectTypes) {
        this.dialogItems = selectTypes;
    }

    public void setUtmSource(String utm_source) {
        this.utmSource = utm_source;
    }

    /**
     * Static accessors that let the listener callbacks above reach the host activity and the utm
     * source through the fragment instance.
     */
    public static RegisterLoginActivity getRegisterActivityOf(AccountLoginFragment fragment) {
        return fragment.getRegisterLoginActivity();
    }

    public static String getUtmSourceOf(AccountLoginFragment fragment) {
        return fragment.utmSource;
    }
}
