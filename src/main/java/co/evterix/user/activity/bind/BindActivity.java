/*
 * Shows which sign-in accounts (phone, mail, Weibo, QQ, WeChat) are bound to the logged-in user,
 * and lets the user bind or unbind each one. The screen reads its state from a BindInfoManager
 * snapshot held in bindInfo, and re-reads that snapshot after every bind, unbind or activity
 * result before redrawing through refreshBindStatus or updateBindViews. Third-party binding goes
 * through authorizePlatform, then UMShareAPI OAuth, then authListener, then
 * bindPresenter.bindThirdPart. Unbinding goes through a confirm dialog, then startUnbind, then
 * unbindAccount, then bindPresenter.unbindAccount. The presenter reports back through the
 * BindView2 callbacks onBind and showBindResult. Phone and mail changes are delegated to routed
 * activities, whose results arrive in onActivityResult.
 */
package co.evterix.user.activity.bind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.IBindInfo;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.user.R;
import co.evterix.user.R2;
import co.evterix.user.bean.BindBean;
import co.evterix.user.viewmodel.UserBindViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.LoginUserHolder;
import app.misc.BindAction;
import app.misc.UserIdWrapper;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;
import app.user.cache.BindInfoManager;
import app.social.ui.BindContract;
import app.social.ui.BindPresenter;
import app.user.contacts.PhoneMasker;
import app.user.view.BindView2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;

/**
 * Registered with GRouter under the "account_bind" route; a caller can pass fromClassName as a
 * routed field, which updateBindViews reads after a phone is bound.
 */
@RouterActivity("account_bind")
public class BindActivity extends AppCompactBaseActivity implements BindView2 {
    /**
     * The cell button opens either the bind-phone flow or the change-phone flow, depending on
     * whether a cell is already bound; its label follows the same state.
     */
    @BindView(R2.id.btn_bind_cell)
    public Button btn_bind_cell;
    @BindView(R2.id.btn_bind_email)
    public Button btn_bind_email;


    @BindView(R2.id.btn_bind_qq)
    public Button btn_bind_qq;


    @BindView(R2.id.btn_bind_sina)
    public Button btn_bind_sina;


    @BindView(R2.id.btn_bind_weixin)
    public Button btn_bind_weixin;


    @BindView(R2.id.tv_bind_cell)
    public TextView tv_bind_cell;
    @BindView(R2.id.tv_bind_email)
    public TextView tv_bind_email;
    @BindView(R2.id.view_line_mail)
    public View view_line_mail;
    @BindView(R2.id.tv_bind_qq)
    public TextView tv_bind_qq;
    @BindView(R2.id.tv_bind_sina)
    public TextView tv_bind_sina;
    @BindView(R2.id.tv_bind_weixin)
    public TextView tv_bind_weixin;


    @BindView(R2.id.view_bind_cell_dot)
    public View view_bind_cell_dot;
    /**
     * Bound by ButterKnife along with the other view fields; none of these fields may be touched
     * before ButterKnife.bind in onCreate.
     */
    @BindView(R2.id.layout_bind_email)
    public ViewGroup layout_bind_email;

    /**
     * Source of the bind snapshot; getBindInfo is called again after every change so that bindInfo
     * reflects the latest stored state.
     */
    public BindInfoManager bindInfoSource;
    /**
     * Current snapshot of bound accounts. Every click handler and view update reads it, so it must
     * be re-read before redrawing after any bind or unbind.
     */
    public IBindInfo bindInfo;

    /**
     * Presenter that performs the bind and unbind requests and reports back to this activity
     * through the BindView2 callbacks.
     */
    public BindContract bindPresenter;

    @BindView(R2.id.btn_cancel_account)
    public Button btn_cancel_account;
    @BindView(R2.id.btn_cancel_account_label)
    public TextView btn_cancel_account_label;

    /**
     * Injected by GRouter.inject in onCreate. When it equals "UserProvider", a successful phone
     * bind posts an event and closes the screen.
     */
    @RouterField("fromClassName")
    public String fromClassName;
    /**
     * Progress dialog assigned in onCreate, together with the presenter. It is shown while OAuth
     * or QQ sync runs, and cancelled by the auth callbacks and in onPause.
     */
    public ProgressToastView loadingDialog;


    @BindView(R2.id.btn_syc2qq_health)
    public Button btn_syc2qq_health;


    @OnClick(R2.id.btn_syc2qq_health)
    public void onQQHealth() {
        syncQqHealth();
    }

    /**
     * Request codes for the routed phone and mail screens. onActivityResult maps each to a
     * BindAction, and UMShareAPI receives the same codes first.
     */
    public static final int REQUEST_BIND_CELL = 1;
    public static final int REQUEST_BIND_MAIL = 2;
    public static final int REQUEST_CHANGE_CELL = 3;
    /**
     * Receives the OAuth result from UMShareAPI.doOauthVerify. Every outcome closes the progress
     * dialog that authorizePlatform opened, and only onComplete goes on to bind.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Dismisses the "binding" progress shown in authorizePlatform before the presenter
            // request starts.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String duid = null;
            String token = null;
            String refreshToken = null;
            String platformName = platform.getName();
            String unionid = null;
            String uType = null;
            // Scans the SDK result map by key; any key the SDK does not return leaves its variable
            // null, and the null is passed on as is.
            Iterator<Map.Entry<String, String>> iter = data.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String,String> entry = iter.next();

                if (entry.getKey().equals("uid")) {
                    duid = entry.getValue();
                }
                if (entry.getKey().equals("access_token")) {
                    token = entry.getValue();
                }
                if (entry.getKey().equals("unionid")) {
                    unionid = entry.getValue();
                }
                if (entry.getKey().equals("refresh_token")) {
                    refreshToken = entry.getValue();
                }
                // For WeChat, the refresh_token entry also overwrites token, and the openid entry
                // overwrites duid, so WeChat identifies the user by openid.
                if (platformName.equals(SHARE_MEDIA.WEIXIN.getName())
                        && entry.getKey().equals("refresh_token")) {
                    token = entry.getValue();
                }
                if (platformName.equals(SHARE_MEDIA.WEIXIN.getName())
                        && entry.getKey().equals("openid")) {
                    duid = entry.getValue();
                }
            }

            // WeChat binds with its refresh token, the other platforms with the access token
            if (platformName.equals(SHARE_MEDIA.SINA.getName())) {
                uType = "weibov2";
                refreshToken = token;
            } else if (platformName.equals(SHARE_MEDIA.QQ.getName())) {
                uType = "qq";
                refreshToken = token;
            } else if (platformName.equals(SHARE_MEDIA.WEIXIN.getName())) {
                uType = "weixin";
            } else {
                refreshToken = token;
            }

            Logger.log(uType + "ShareSDK授权成功 duid=" + duid);
            if (!TextUtils.isEmpty(uType)) {
                bindPresenter.bindThirdPart(uType, duid, refreshToken, unionid);
            }

        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }
    };
    public UserBindViewModel viewModel;

    /**
     * True when removing one more account could leave no way to sign in. A bound cell always
     * answers false; otherwise it counts bound mail, Weibo, QQ and WeChat. Example: no cell and
     * only QQ gives a count of 1, so true; QQ plus mail gives 2, so false; no accounts at all
     * gives 0, so true.
     */
    private boolean isLastLoginMethod() {
        if (!TextUtils.isEmpty(bindInfo.getCell())) {
            return false;
        } else {
            int bindCount = 0;
            if (!TextUtils.isEmpty(bindInfo.getMail())) {
                bindCount++;
            }
            if (!TextUtils.isEmpty(bindInfo.getWeibo_uid())) {
                bindCount++;
            }
            if (!TextUtils.isEmpty(bindInfo.getQqopenid())) {
                bindCount++;
            }
            if (!TextUtils.isEmpty(bindInfo.getWeixinopenid())) {
                bindCount++;
            }

            if (bindCount <= 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Syncs run data to QQ, which needs a bound QQ openid; without one it offers to start QQ
     * authorization instead.
     */
    private void syncQqHealth() {
        if (!TextUtils.isEmpty(bindInfo.getQqopenid())) {
            // Shown before the request; the ProgressSubscriber below is given the same dialog, so
            // that subscriber handles closing it.
            loadingDialog.showProgressRes(R.string.user_data_sycing);

            RecordService recordService=ProviderRegistry.getRecord();
            if(recordService!=null){
                // The request runs on the io scheduler, and results are observed on the main
                // thread, so the dialogs and toasts below run on the UI thread.
                recordService.observeRunData(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<JSONObject>(loadingDialog,true){
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.logError("QQ健康同步",e);
                                showToast(e.getMessage());
                            }

                            @Override
                            public void onNext(JSONObject jo) {
                                // Result codes from the JSON reply: 0 shows a success dialog, -23
                                // shows a toast saying the authorization expired and restarts QQ
                                // authorization to rebind, and any other value shows a generic
                                // error toast.
                                int ret = jo.optInt("ret");
                                jo.optString("msg");
                                if(ret==0){
                                    new MyMaterialDialog.Builder(BindActivity.this).content(R.string.user_syc_success).positiveText(R.string.ok).show();
                                } else if (ret == -23) {
                                    showToast("授权信息已过期，请重新绑定QQ");
                                    startPlatformAuth(BindActivity.this, SHARE_MEDIA.QQ);
                                } else {
                                    showToast("未知错误");
                                }
                                Logger.logObject("QQ健康同步",jo);
                            }
                        });
            }
        } else {
            // QQ is not bound: asks the user to bind a QQ account first, and the positive button
            // starts the same QQ OAuth flow used by the bind button.
            new MyMaterialDialog.Builder(this).title(R.string.tips)
                    .content(getString(R.string.user_need2bind, ResourceUtils.getString(R.string.qq_account)))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startPlatformAuth(BindActivity.this, SHARE_MEDIA.QQ);
                        }
                    })
                    .show();
        }

    }

    /**
     * Static entry point used from the dialog callbacks, forwarding to the private unbindAccount
     * on the given activity.
     */
    public static void startUnbind(final BindActivity activity, String account, boolean isNeedLogout) {
        activity.unbindAccount(account, isNeedLogout);
    }

    /**
     * Static entry point used by the click handlers and the QQ sync flow to start OAuth for one
     * platform.
     */
    public static void startPlatformAuth(BindActivity activity, SHARE_MEDIA media) {
        activity.authorizePlatform(media);
    }

    /**
     * Unbinds the account type named by account ("mail", "qq", "weixin" or "weibo", as passed by
     * the click handlers), and stops early with a toast when there is no network.
     */
    private void unbindAccount(final String account, boolean isNeedLogout) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("当前网络异常，请检查网络后重试");
            return;
        }

        // When this unbind is the last sign-in method, "cancel_account_running" is announced
        // before the request; showBindResult later posts "cancel_account_logout" for the same
        // case.
        if (isNeedLogout) {
            LiveEventBus.get("cancel_account_running", Integer.class).post(0);
        }

        bindPresenter.unbindAccount(account, isNeedLogout);
    }

    /**
     * Redraws all bind views with request code 0, which never matches REQUEST_BIND_CELL, so the
     * finish-after-bind path below is skipped.
     */
    private void refreshBindStatus() {
        updateBindViews(0);
    }

    /**
     * Redraws every bind row from bindInfo. The requestCode only matters for REQUEST_BIND_CELL,
     * where a newly bound phone may close the screen.
     */
    private void updateBindViews(int requestCode) {
        String mMail;
        String mCell;

        // The cancel-account button and its label are shown only while a cell is bound; the cell
        // button label switches between bind and change.
        if (TextUtils.isEmpty(bindInfo.getCell())) {
            btn_cancel_account.setVisibility(View.GONE);
            btn_cancel_account_label.setVisibility(View.GONE);
            btn_bind_cell.setText(R.string.user_bind_phone);
        } else {
            btn_cancel_account.setVisibility(View.VISIBLE);
            btn_cancel_account_label.setVisibility(View.VISIBLE);
            btn_bind_cell.setText(R.string.user_bind_change_cell);
        }

        if (!TextUtils.isEmpty(bindInfo.getWeibo_uid())) {
            setBindButtonState(btn_bind_sina, true);
        } else {
            setBindButtonState(btn_bind_sina, false);
        }

        if (!TextUtils.isEmpty(bindInfo.getQqopenid())) {
            setBindButtonState(btn_bind_qq, true);
        } else {
            setBindButtonState(btn_bind_qq, false);
        }

        if (!TextUtils.isEmpty(bindInfo.getWeixinopenid())) {
            setBindButtonState(btn_bind_weixin, true);
        } else {
            setBindButtonState(btn_bind_weixin, false);
        }


        mMail = bindInfo.getMail();
        mCell = bindInfo.getCell();
        // The dot next to the cell row is shown only while no phone is bound; INVISIBLE keeps its
        // space in the layout.
        view_bind_cell_dot.setVisibility(TextUtils.isEmpty(mCell) ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(mCell)) {
            // The phone is masked before display. A masked value containing a dash, such as "x-y",
            // gets a leading plus and becomes "+x-y".
            mCell = PhoneMasker.maskPhone(mCell);
            if (mCell.contains("-")) {
                mCell = "+" + mCell;
            }
        }

        // Mail and cell are wrapped as " (value )" for display, or become empty strings; from here
        // on, mCell being non-empty means a cell is bound.
        if (!TextUtils.isEmpty(mMail)) {
            mMail = " (" + mMail + " )";
        } else {
            mMail = "";
        }

        if (!TextUtils.isEmpty(mCell)) {
            mCell = " (" + mCell + " )";
        } else {
            mCell = "";
        }

        SpannableString spString_mail = new SpannableString(getString(R.string.user_email_account) + mMail);
        // An empty cell shows the "not bound" text after the cell label instead of a value.
        SpannableString spString_cell = new SpannableString(getString(R.string.user_cell_account) + (TextUtils.isEmpty(mCell) ? getString(R.string.user_not_bind) : mCell));
        tv_bind_email.setText(spString_mail);
        tv_bind_cell.setText(spString_cell);

        //判断绑定邮箱或者手机按钮显示状态
        if (!TextUtils.isEmpty(bindInfo.getMail()) && !TextUtils.isEmpty(bindInfo.getCell())) {
            btn_bind_cell.setVisibility(View.VISIBLE);
            btn_bind_email.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bindInfo.getMail()) && TextUtils.isEmpty(bindInfo.getCell())) {
            btn_bind_email.setVisibility(View.INVISIBLE);
        } else {
            btn_bind_cell.setVisibility(View.VISIBLE);
            btn_bind_email.setVisibility(View.VISIBLE);
        }

        //判断微博绑定
        if (!TextUtils.isEmpty(bindInfo.getWeibo_uid())) {
            tv_bind_sina.setText(getString(R.string.user_has_bind, getString(R.string.weibo_account)));
            resetPlatformState(SHARE_MEDIA.SINA);
        } else {
            tv_bind_sina.setText(R.string.weibo_account);
        }

        //判断qq绑定
        if (!TextUtils.isEmpty(bindInfo.getQqopenid())) {
            tv_bind_qq.setText(getString(R.string.user_has_bind, getString(R.string.qq_account)));
            resetPlatformState(SHARE_MEDIA.QQ);
        } else {
            tv_bind_qq.setText(R.string.qq_account);
        }

        //判断微信绑定
        if (!TextUtils.isEmpty(bindInfo.getWeixinopenid())) {
            tv_bind_weixin.setText(getString(R.string.user_has_bind, getString(R.string.weixin_account)));
            resetPlatformState(SHARE_MEDIA.WEIXIN);
        } else {
            tv_bind_weixin.setText(R.string.weixin_account);
        }

        // Runs only after a phone is bound via REQUEST_BIND_CELL while a cell is now present and
        // the caller passed fromClassName. For "UserProvider", finish() runs right away, and
        // postBindEvent fires 500 ms later on the main thread.
        if (requestCode == REQUEST_BIND_CELL && !TextUtils.isEmpty(mCell) && !TextUtils.isEmpty(fromClassName)) {
            if(fromClassName.equals("UserProvider")){
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            postBindEvent(aLong);
                        });
                finish();
            }
        }
    }

    /**
     * Shows a "binding" progress for the platform, then starts UMShareAPI OAuth with authListener;
     * a platform other than Weibo, QQ or WeChat does nothing.
     */
    @SuppressLint("StringFormatInvalid")
    private void authorizePlatform(final SHARE_MEDIA platformName) {
        if (SHARE_MEDIA.SINA.equals(platformName)) {

            loadingDialog.showProgress(getString(R.string.user_binding, getString(R.string.weibo_account)), true);
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, authListener);

        } else if (SHARE_MEDIA.QQ.equals(platformName)) {
            loadingDialog.showProgress(getString(R.string.user_binding, getString(R.string.qq_account)), true);
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
        } else if (SHARE_MEDIA.WEIXIN.equals(platformName)) {
            loadingDialog.showProgress(getString(R.string.user_binding, getString(R.string.weixin_account)), true);
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * Styles one bind button: a bound account gets the unbind text on a gray background, and an
     * unbound one gets the bind text on a red background; a null button is ignored.
     */
    private void setBindButtonState(Button btn, boolean isbound) {
        if (btn == null)
            return;
        if (isbound) {
            btn.setText(R.string.user_unbind);
            btn.setBackgroundResource(R.drawable.sl_btn_bind_gray_corner);
        } else {
            btn.setText(R.string.user_bind);
            btn.setBackgroundResource(R.drawable.sl_btn_bind_red_corner);
        }
    }

    /**
     * Re-reads bindInfo from its source; the bean argument is not used.
     */
    private void refreshBindButtons(BindBean bean) {
        // Also refreshes the email button, which updateBindViews itself does not style, and then
        // redraws the rest through refreshBindStatus.
        bindInfo = bindInfoSource.getBindInfo();
        setBindButtonState(btn_bind_email, !TextUtils.isEmpty(bindInfo.getMail()));
        setBindButtonState(btn_bind_sina, !TextUtils.isEmpty(bindInfo.getWeibo_uid()));
        setBindButtonState(btn_bind_qq, !TextUtils.isEmpty(bindInfo.getQqopenid()));
        setBindButtonState(btn_bind_weixin, !TextUtils.isEmpty(bindInfo.getWeixinopenid()));
        refreshBindStatus();
    }

    private void resetPlatformState(final SHARE_MEDIA platformName) {
    }

    /**
     * Posts the same BindAction (1, 1) that onActivityResult posts for a bound cell; the Long tick
     * from the timer is not read.
     */
    private void postBindEvent(Long aLong) {
        EventBus.getDefault().post(new BindAction(getContext(),1, 1));
    }

    /**
     * Shows a platform label followed by the account in parentheses, on the UI thread. An empty
     * account changes nothing, and a row is only updated when bindInfo shows that platform as
     * bound.
     */
    private void showBoundAccount(final String account, final SHARE_MEDIA platform) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mAccount = account;
                if (!TextUtils.isEmpty(mAccount)) {
                    mAccount = "(" + mAccount + ")";
                } else {
                    mAccount = "";
                }

                String type = "";
                if (SHARE_MEDIA.SINA.equals(platform)) {
                    type = getString(R.string.weibo_account);
                } else if (SHARE_MEDIA.QQ.equals(platform)) {
                    type = getString(R.string.qq_account);
                } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                    type = getString(R.string.weixin_account);
                }

                if (!TextUtils.isEmpty(mAccount)) {
                    SpannableString text = new SpannableString(type + " " + mAccount);
                    // Colors only the account part: for type "QQ" and account "(abc)" the text is
                    // "QQ (abc)", and the span runs from index 2 to 8, covering " (abc)".
                    text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_tran_06)), type.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (platform.equals(SHARE_MEDIA.SINA) && !TextUtils.isEmpty(bindInfo.getWeibo_uid())) {
                        tv_bind_sina.setText(text);
                    } else if (platform.equals(SHARE_MEDIA.QQ) && !TextUtils.isEmpty(bindInfo.getQqopenid())) {
                        tv_bind_qq.setText(text);
                    } else if (platform.equals(SHARE_MEDIA.WEIXIN) && !TextUtils.isEmpty(bindInfo.getWeixinopenid())) {
                        tv_bind_weixin.setText(text);
                    }
                }
            }
        });
    }

    @OnClick(R2.id.btn_cancel_account)
    public void onCancelAccount(View v) {
        // Opens the cancel-account screen by route; this button is only visible while a cell is
        // bound.
        GRouter.getInstance().startActivity(this, "priradex://cancel_account");
    }

    @OnClick(R2.id.btn_bind_cell)
    public void onCell() {
        // With no cell, opens the bind-phone screen for REQUEST_BIND_CELL; with a cell, asks for
        // confirmation first and then opens the change-phone screen for REQUEST_CHANGE_CELL.
        if (TextUtils.isEmpty(bindInfo.getCell())) {
            GRouter.getInstance().startActivityForResult(this, "priradex://bind_phone", REQUEST_BIND_CELL);
        } else {
            BasicDialog.Builder2 builder2 = new BasicDialog.Builder2(this)
                    .titleRes(R.string.user_bind_unbind_account_title)
                    .backgroundColorRes(android.R.color.transparent)
                    .theme(Theme.LIGHT)
                    .contentRes(R.string.user_bind_change_cell_content)
                    .contentColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary))
                    .negativeTextRes(R.string.user_bind_change_cell_negative)
                    .negativeTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextTertiary))
                    .positiveTextRes(R.string.user_bind_change_cell_positive)
                    .positiveTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary))
                    .positiveCallback(new BasicDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(@NonNull BasicDialog basicDialog, @NonNull DialogAction dialogAction) {
                            GRouter.getInstance().startActivityForResult(BindActivity.this, "priradex://change_bind_phone", REQUEST_CHANGE_CELL);
                        }
                    });
            builder2.show4();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.user.R.layout.activity_bind);
        setTitle(co.evterix.user.R.string.user_bind_setting_title);
        // ButterKnife.bind must run before any view field is used, and GRouter.inject fills
        // fromClassName from the route extras.
        ButterKnife.bind(this);
        GRouter.inject(this);
        viewModel = ViewModelProviders.of(this).get(UserBindViewModel.class).attach(this, new DialogMessenger(this));
        bindInfoSource = new BindInfoManager();
        // The snapshot is read before loading, so the click handlers have bindInfo even before the
        // view model's result arrives.
        bindInfo = bindInfoSource.getBindInfo();
        viewModel.loadBindInfo();
        // loadingDialog is assigned inside this call, so it is non-null from here on; onPause and
        // the auth callbacks rely on that.
        bindPresenter = new BindPresenter(this, this, loadingDialog = new DialogMessenger(this));
        // observeForever is not tied to the activity lifecycle, and it delivers the current
        // LiveData value on registration, so a load that finished earlier still reaches
        // refreshBindButtons.
        viewModel.bindLiveData.observeForever(bean -> {
            refreshBindButtons(bean);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI state held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @OnClick(R2.id.btn_bind_email)
    public void onEmail() {
        // This button only unbinds mail; tapping it with no mail bound does nothing.
        if (!TextUtils.isEmpty(bindInfo.getMail())) {
            // When mail is the last sign-in method, the warning dialog's positive button unbinds
            // with isNeedLogout true, which triggers the logout events; otherwise a normal confirm
            // dialog unbinds without logout.
            if (isLastLoginMethod()) {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content("解绑会导致当前云途账号退出后无法再次登录，建议绑定手机号，避免账号丢失")
                        .positiveText("坚持解绑")
                        .negativeText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "mail", true);

                            }
                        })
                        .show();
            } else {
                BasicDialog.Builder2 builder2 = new BasicDialog.Builder2(this)
                        .titleRes(R.string.user_bind_unbind_account_title)
                        .contentRes(R.string.user_bind_unbind_mail_content)
                        .contentColor(ResourceUtils.getColor(R.color.v4_silver))
                        .contentGravity(Gravity.CENTER_HORIZONTAL)
                        .positiveTextRes(R.string.user_unbind)
                        .positiveTextColor(-1)
                        .negativeTextRes(R.string.user_dont_unbind)
                        .negativeTextColor(ResourceUtils.getColor(R.color.v4_silverGrey))
                        .positiveCallback(new BasicDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(@NonNull BasicDialog basicDialog, @NonNull DialogAction dialogAction) {
                                startUnbind(BindActivity.this, "mail", false);
                            }
                        });
                builder2.show4();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress still showing, for example while an OAuth screen from another app is
        // in front.
        loadingDialog.cancel();
    }

    @OnClick(R2.id.btn_bind_qq)
    public void onQQ() {
        // A bound QQ account is unbound after confirmation, using the same last-method rule as
        // mail; an unbound one starts QQ OAuth.
        if (!TextUtils.isEmpty(bindInfo.getQqopenid())) {
            if (isLastLoginMethod()) {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content("解绑会导致当前云途账号退出后无法再次登录，建议绑定手机号，避免账号丢失")
                        .positiveText("坚持解绑")
                        .negativeText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "qq", true);

                            }
                        })
                        .show();
            } else {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content(getString(R.string.user_sure2cancel_bind, ResourceUtils.getString(R.string.qq_account)))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "qq", false);

                            }
                        })
                        .show();
            }
        } else {
            startPlatformAuth(this, SHARE_MEDIA.QQ);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards saved state to UMShareAPI so it can keep an OAuth flow in progress across
        // recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @OnClick(R2.id.btn_bind_weixin)
    public void onWechcat() {
        // Same unbind flow as QQ, with "weixin" as the account type sent to the presenter.
        if (!TextUtils.isEmpty(bindInfo.getWeixinopenid())) {
            if (isLastLoginMethod()) {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content("解绑会导致当前云途账号退出后无法再次登录，建议绑定手机号，避免账号丢失")
                        .positiveText("坚持解绑")
                        .negativeText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "weixin", true);

                            }
                        })
                        .show();
            } else {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content(getString(R.string.user_sure2cancel_bind, ResourceUtils.getString(R.string.weixin_account)))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "weixin", false);

                            }
                        })
                        .show();
            }
        } else {
            // WeChat OAuth needs its client app installed; if the client package checked here is
            // missing, a dialog explains that binding is not possible and no OAuth starts.
            if (!SystemUtils.checkPackageInstalled(this, "com.tencent.mm")) {
                new MyMaterialDialog.Builder(this)
                        .content(R.string.user_have_no_client_cannot_bind)
                        .positiveText(R.string.ok)
                        .show();
                return;
            }
            startPlatformAuth(this, SHARE_MEDIA.WEIXIN);
        }

    }

    @OnClick(R2.id.btn_bind_sina)
    public void onWeibo() {
        // Same unbind flow as QQ, with "weibo" as the account type; Weibo binding starts OAuth
        // without any client check.
        if (!TextUtils.isEmpty(bindInfo.getWeibo_uid())) {
            if (isLastLoginMethod()) {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content("解绑会导致当前云途账号退出后无法再次登录，建议绑定手机号，避免账号丢失")
                        .positiveText("坚持解绑")
                        .negativeText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "weibo", true);


                            }
                        })
                        .show();
            } else {
                new MyMaterialDialog.Builder(BindActivity.this)
                        .title(R.string.tips)
                        .content(getString(R.string.user_sure2cancel_bind, ResourceUtils.getString(R.string.weibo_account)))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startUnbind(BindActivity.this, "weibo", false);
                            }
                        })
                        .show();
            }
        } else {
            startPlatformAuth(this, SHARE_MEDIA.SINA);
        }
    }

    @Override
    public void onBindStart() {

    }

    @Override
    public void showBindResult(String uType, boolean isNeedLogout) {
        Logger.log(uType + " 解除绑定 成功");
        // The snapshot is re-read before refreshBindStatus, so the unbound row redraws as unbound.
        bindInfo = bindInfoSource.getBindInfo();

        BindAction bindAction = null;
        if ("mail".equals(uType)) {
            bindAction = new BindAction(getContext(), 2,2);
        } else if ("cell".equals(uType)) {
            bindAction = new BindAction(getContext(), 1,2);
        }

        if (bindAction != null) {
            EventBus.getDefault().post(bindAction);
        }
        refreshBindStatus();

        // For a last-method unbind, asks listeners on "cancel_account_logout" to log out the
        // current user id.
        if (isNeedLogout) {
            LiveEventBus.get("cancel_account_logout", UserIdWrapper.class).post(new UserIdWrapper(LoginUserHolder.getInstance().getUid()));
        }
    }

    @Override
    public void onBindError(Throwable e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result first, so OAuth returns reach authListener whatever the
        // result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results re-read bindInfo; a cancelled bind or change screen leaves the
        // views unchanged.
        if (resultCode == RESULT_OK) {
            bindInfo = bindInfoSource.getBindInfo();
            BindAction bindAction = null;
            // Bind results post a BindAction with second argument 1; a changed phone posts the
            // same action as a newly bound one.
            switch (requestCode) {
                case REQUEST_BIND_CELL:
                    bindAction = new BindAction(getContext(), 1, 1);
                    break;
                case REQUEST_BIND_MAIL:
                    bindAction = new BindAction(getContext(), 2, 1);
                    break;
                case REQUEST_CHANGE_CELL:
                    data.getStringExtra("phone");
                    bindAction = new BindAction(getContext(), 1, 1);
                    break;

            }

            if (bindAction != null) {
                EventBus.getDefault().post(bindAction);
            }

            // Only a new phone bind passes its request code on, which enables the fromClassName
            // close path in updateBindViews.
            if (requestCode == REQUEST_BIND_CELL) {
                updateBindViews(REQUEST_BIND_CELL);
            } else {
                refreshBindStatus();
            }
        }
    }

    @Override
    public void onBind(String uType) {
        bindInfo = bindInfoSource.getBindInfo();
        refreshBindStatus();
        Logger.log(uType + "绑定成功");
    }

}
