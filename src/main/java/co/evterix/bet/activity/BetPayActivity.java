/*
 * Takes the deposit for joining or creating a bet class. The class arrives as JSON through the
 * router, and the page shows its per-run amount, run count and total. The pay button is enabled
 * only once the wallet balance has loaded, the payment protocol is ticked and no payment is
 * pending. Paying asks the presenter to join the class. Its onClassJoined reply launches Alipay or
 * WeChat Pay, or goes straight on for balance, and each path then has the order presenter check
 * the result. On success, onPayResult stores the mission and join state, posts events, may share
 * to a feed, and closes the page.
 */
package co.evterix.bet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.pay.PayLayout;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.activity.base.BetUserBaseActivity;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetJoin;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.result.BetClassJoined;
import co.evterix.bet.bean.result.PayResult;
import co.evterix.pay.RxAlipay;
import co.evterix.pay.RxWechatPay;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.core.callback.CodeListener;
import app.core.callback.DialogCallback;
import app.rx.SimpleSubscriber;
import app.middleware.provider.FeedService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.WalletService;
import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogHandle;
import app.progress.DialogMessenger;
import app.util2.PreferenceStore;
import app.util2.AmountFormatter;
import app.misc.UserBetClassHolder;
import lib.modules.bet.event.BetClassCreateEvent;
import lib.modules.bet.event.BetClassUpdateEvent;
import app.bet.callback.BetPayListener;
import bet.store.BetJoinStore;
import bet.store.BetMissionStore;
import lib.modules.bet.presenter.BetOrderPresenter;
import lib.modules.bet.presenter.BetOrderPresenterImpl;
import lib.modules.bet.presenter.BetPresenter;
import lib.modules.bet.presenter.BetPresenterImpl;
import lib.modules.bet.presenter.BetShareTextFormatter;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("bet_pay")
public class BetPayActivity extends BetUserBaseActivity implements BetPayListener, WalletService.BalanceListener, PayLayout.OnProtocolSelectedListener {

    @BindView(R2.id.tv_total_amount)
    public TextView tv_total_amount;
    @BindView(R2.id.tv_class_info)
    public TextView tv_class_info;
    @BindView(R2.id.payLayout)
    public PayLayout payLayout;
    @BindView(R2.id.layout_share_priradex)
    public ViewGroup layout_share_priradex;
    @BindView(R2.id.layout_share_near_priradex)
    public ViewGroup layout_share_near_priradex;
    @BindView(R2.id.btn_pay)
    public Button btn_pay;

    /**
     * Filled by GRouter.inject from the route's bet_class_json parameter; onCreate parses it into
     * betClass, so inject must run before that parse.
     */
    @RouterField("bet_class_json")
    public String bet_class_json = "";

    /**
     * Router flag for a newly created class; it hides the share options and decides where
     * onPayResult goes on success.
     */
    @RouterField("is_create")
    public boolean isCreate;

    public BetClass betClass;
    public BetMissionStore shareHelper;
    public BetOrderPresenter orderPresenter;
    public BetPresenter payPresenter;
    
    public WalletService tradeManager;
    /**
     * Order id from the join reply; submitOrder hands it to the order presenter to check the
     * payment result.
     */
    public int orderId;
    /**
     * Null until onBalanceLoaded runs; while it is null, updatePayButton keeps the pay button
     * disabled.
     */
    public PublicUserBalanceAmount balanceAmount;
    /**
     * Set by submitOrder and cleared by onPayResult or onPayCancel; updatePayButton treats it as a
     * reason to disable paying.
     */
    public boolean payInProgress;
	public BetClassJoined joinResult;
    /**
     * Verification code dialog for balance payment; onClassJoined cancels and clears it when the
     * join reply arrives.
     */
    public DialogHandle loadingDialog;

    /**
     * Payment codes shared by getPaymentType and the join reply's payment type; balance payment is
     * written as the literal 3 in both switches.
     */
    private static final int PAYMENT_ALIPAY = 1;
    private static final int PAYMENT_WECHAT = 2;
    private static final int DEFAULT_PAY_CODE = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bet_pay);
        setTitle(R.string.payment_deposit);

        // Views must be bound and router fields injected before the JSON is parsed, because
        // setupPayLayout reads both the views and betClass.
        ButterKnife.bind(this);
		GRouter.inject(this);

        betClass = new Gson().fromJson(bet_class_json, BetClass.class);
        shareHelper = new BetMissionStore();
        orderPresenter = new BetOrderPresenterImpl(this, new DialogMessenger(this));
        payPresenter = new BetPresenterImpl(this, new DialogMessenger(this));
        // The wallet provider can be absent; in that case no balance is requested here.
        tradeManager = ProviderRegistry.getWallet();

        setupPayLayout(betClass);
        // Runs while balanceAmount is still null, so the button starts disabled until the balance
        // callback re-evaluates it.
        updatePayButton();

        if (tradeManager != null) {
            tradeManager.loadBalance(this, new DialogMessenger(this));
        }

        // The back arrow records an analytics event before closing the page.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                new AnalyticsManager.Builder().buildTrack("支付约定金-返回");
                BetPayActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

	@Override
    public void onPause() {
        super.onPause();
    }

	@OnClick(R2.id.btn_pay)
	public void onPayClick(View view) {
        // Stops here when checkLogin reports no logged-in user.
        if (!ProviderRegistry.getUser().checkLogin(getContext())) return;
        AnalyticsManager.appClick("支付约定金-立即支付","","",0,"");

        // Alipay and WeChat join at once without a code. Balance payment first opens a confirm
        // dialog naming the phone derived from the balance's mobile, and confirming joins with the
        // entered code.
        switch (getPaymentType()) {
            case PAYMENT_ALIPAY:
                payWithoutCode();
                break;
            case PAYMENT_WECHAT:
                payWithoutCode();
                break;
            case 3:
                String phone = PublicUserBalanceAmount.settingphone(balanceAmount.getMobile());
                // Kept in loadingDialog so onClassJoined can dismiss it once the join reply comes
                // back.
                loadingDialog = new DialogBuilder(this)
                        .setTitleRes(R.string.wallet_confirm_pay)
                        .setContent(getString(R.string.send_verification_code_to) + "\n" + phone)
                        .setCallbackListener(new DialogCallback() {
                            @Override
                            public void onConfirm(String code) {
                                payWithVerifyCode(BetPayActivity.this, code);
                                new AnalyticsManager.Builder().buildTrack("支付约定金-提交");
                            }
                        }).setCodeListener(new CodeListener() {
                            @Override
                            public void getCode() {
                                new AnalyticsManager.Builder().buildTrack("支付约定金-验证码");
                            }
                        }).build();
                break;
        }
	}

    @OnClick(R2.id.layout_share_near_priradex)
    public void onPayNearProtocol(View view) {
        // Turning nearby sharing on clears the general option, so at most one is ticked. The new
        // state is also stored as the share-after-join choice, which setupPayLayout reads back
        // next time.
        boolean isSelected = !layout_share_near_priradex.isSelected();
        if (isSelected) {
            layout_share_priradex.setSelected(false);
        }
        layout_share_near_priradex.setSelected(isSelected);
        shareHelper.setShareAfterJoin(isSelected);
    }

    @OnClick(R2.id.layout_share_priradex)
    public void onPayProtocol(View view) {
        // Same mutual exclusion as onPayNearProtocol; the analytics event fires only when the
        // option is turned on.
        boolean isSelected = !layout_share_priradex.isSelected();
        if (isSelected){
            new AnalyticsManager.Builder().buildTrack("支付约定金-分享到跑友动态");
        }
        layout_share_priradex.setSelected(isSelected);
        if (isSelected) {
            layout_share_near_priradex.setSelected(false);
        }
        shareHelper.setShareAfterJoin(isSelected);
    }

    /**
     * Static forwarder called from the dialog's confirm callback; it passes the entered code on to
     * payWithCode.
     */
    public static void payWithVerifyCode(BetPayActivity activity, String code) {
        // 跟据选择支付方式调用支付接口

        activity.payWithCode(code);
    }

    /**
     * Called from the WeChat and Alipay subscribers once the external app returns, to check the
     * order result.
     */
    public static void continuePayment(BetPayActivity activity){
        activity.submitOrder();
    }

    @Override
    public void onClassJoined(final int classId, final BetClassJoined joinResult) {
        // The verification dialog is no longer needed once the join has answered.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // The class id from the reply overwrites betClass's, so later steps such as onPayResult
        // use the id returned by the join.
        betClass.setClassId(classId);
		this.joinResult = joinResult;
        this.orderId = joinResult.getOrderId();

		// 按支付方式发起支付
        switch (joinResult.getPaymentType()) {
            // The reply's payment type picks the channel; a type other than 1, 2 or 3 starts
            // nothing.
            case PAYMENT_WECHAT:
                // Returning from WeChat sets RESULT_CANCELED for now; a successful check later
                // replaces it with RESULT_OK.
                new RxWechatPay(BetPayActivity.this).setSwitchBackListener(new RxWechatPay.SwitchBackListener() {
							@Override
							public void onSwitchBack() {
								setResult(RESULT_CANCELED);
							}
						}).pay(joinResult.getWechatPay())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>() {
                            // Any emitted error code moves on to checking the order, so the order
                            // presenter's result, not the SDK's code, decides success.
                            @Override
                            public void onNext(Integer errCode) {
                                BetPayActivity.continuePayment(BetPayActivity.this);
                            }
                        });
                break;
            case PAYMENT_ALIPAY:
                new RxAlipay(BetPayActivity.this)
                        .pay2(joinResult.getAlipayOrderSign())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            // As with WeChat, the Alipay result string is not inspected before the
                            // order check.
                            @Override
                            public void onNext(String result) {
                                BetPayActivity.continuePayment(BetPayActivity.this);
                            }
                        });
                break;
            // Balance payment needs no external app, so the order is checked straight away.
            case 3:
				submitOrder();
                break;
        }
	}

    /**
     * Enabled only when a balance is loaded, no payment is pending and the protocol is ticked,
     * checked in that order.
     */
    private void updatePayButton() {
        if (balanceAmount == null) {
            btn_pay.setEnabled(false);
        } else if (payInProgress) {
            btn_pay.setEnabled(false);
        } else if (!payLayout.isPayProtocolSelected()) {
            btn_pay.setEnabled(false);
        } else {
            btn_pay.setEnabled(true);
        }
    }

	/**
	 * The outcome comes back through onPayResult or onPayCancel, and both of them clear
	 * payInProgress again.
	 */
	private void submitOrder() {
		payInProgress = true;
        orderPresenter.checkPayResult(orderId);
	}

	/**
	 * Maps the layout's 1-based choice to a payment code; for example, choice 2 reads element 1,
	 * which is PAYMENT_WECHAT. A choice outside 1 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	private int getPaymentType() {
		int paymentType = payLayout.getPaymentType();
		return new int[] {PAYMENT_ALIPAY, PAYMENT_WECHAT, 3}[paymentType - 1];
	}

	private void setupPayLayout(BetClass BetClass) {
        payLayout.setPayProtocol(getString(R.string.bet_pay_protocol), "https://articles.example/article/201707/823.html");
        payLayout.setOnProtocolSelectedListener(this);
        // Agreement is stored per user id, under the same key that onProtocolSelected writes.
        final String key = "BetPayProtocolSelected" + LoginUserHolder.getLoginUser().getUid();
        boolean agreed = PreferenceStore.getInstance().getBoolean(key, false);
        payLayout.setPayProtocolSelected(agreed);

        // A remote parameter value of 0 hides WeChat Pay, and any other value shows it.
        int mode = NotifyParams.getInstance().getFinalParamsOrDefault().wxBetRunPay;
        if (mode == 0) {
            payLayout.setWechatPayVisibility(View.GONE);
        } else {
            payLayout.setWechatPayVisibility(View.VISIBLE);
        }

        // The class info line shows the formatted per-run amount together with the run count.
        int singleAmount = BetClass.getSingleAmount();
        int runNum = BetClass.getRunNum();
        tv_class_info.setText(getString(R.string.bet_pay_class_info, AmountFormatter.formatAmount(singleAmount), runNum));

        int totalAmount = getTotalAmount(BetClass);
        tv_total_amount.setText(AmountFormatter.formatAmountLabel(totalAmount));

        // 动态设置vis
        if (isCreate||BetClass.isPrivate()) {
            // Both share options are hidden when creating a class or when the class is private.
            layout_share_priradex.setVisibility(View.GONE);
            layout_share_near_priradex.setVisibility(View.GONE);
        }else {
            //动态配置
            if (NotifyParams.getInstance().getFinalParamsOrDefault().betShareNearbyFeed==1){
                // With the nearby flag at 1, the nearby option is made visible and preselected
                // from the stored choice; otherwise the general option takes its place.
                layout_share_near_priradex.setVisibility(View.VISIBLE);
                layout_share_near_priradex.setSelected(shareHelper.isShareAfterJoin());
            }else {
                layout_share_near_priradex.setVisibility(View.GONE);
                layout_share_priradex.setVisibility(View.VISIBLE);
                layout_share_priradex.setSelected(shareHelper.isShareAfterJoin());
            }
        }
    }

    /**
     * Both join paths send the class id, the total from getTotalAmount and the current payment
     * type; only the code differs, and here it is an empty string.
     */
    private void payWithoutCode() {
        payPresenter.joinClass(betClass.getClassId(),
                getTotalAmount(betClass), getPaymentType(), "");
    }

    private void payWithCode(String code) {
        payPresenter.joinClass(betClass.getClassId(),
                getTotalAmount(betClass), getPaymentType(), code);
    }

    /**
     * The total deposit is the per-run amount times the run count; for example, 500 and 4 give
     * 2000.
     */
    public int getTotalAmount(BetClass betClass) {
        return betClass.getSingleAmount() * betClass.getRunNum();
    }

    @Override
    public void onDiploma(BetClassDiploma betClassDiploma) {

    }

    @SuppressLint("WrongConstant")
	@Override
    public void onPayResult(PayResult payResult) {

        // Cleared before branching, so either outcome re-evaluates the pay button.
        payInProgress = false;
        updatePayButton();

        // Result 4 is handled as success; every other value is tracked as a failure and shown as a
        // toast.
        switch(payResult.getPayResult()) {

            case 4:
                // 通知已加入跑班
                LiveEventBus.get("bet_class_joined", String.class).post("");

                // The channel label comes from the layout's current selection, not from the join
                // reply.
                String payStatus = getPaymentType() == PAYMENT_ALIPAY ? "支付宝" : (getPaymentType() == PAYMENT_WECHAT ? "微信" : "余额");
                new AnalyticsManager.Builder().property("支付渠道", payStatus)
                        .property("支付状态", "成功").buildTrack("支付约定金-立即支付");
                // The start time is multiplied by 1000 before formatting, treating it as seconds,
                // and the single amount is divided by 100 for the event.
                AnalyticsProperty.BETCLASS_CREATED eventProperty = new AnalyticsProperty.BETCLASS_CREATED(
                        betClass.getTitle(),
                        betClass.isPrivate(),
                        AnalyticsManager.formatDateTime(betClass.getStartRunTime() * 1000L),
                        betClass.getRunNum(),
                        betClass.getPeriod(),
                        betClass.getRunMeter(),
                        betClass.getSingleAmount() / 100f
                );
                new AnalyticsManager.Builder(eventProperty).buildTrackV2("betclass_created");

                // 保存我的任务
                BetMyMission myMission = new BetMyMission();
                // The mission saved here keeps only the class id and the start time.
                myMission.setClassId(betClass.getClassId());
                myMission.setStartRunTime(betClass.getStartRunTime());
                new BetMissionStore().setMission(myMission);

                // 记录加入状态
                int classId = betClass.getClassId();
                BetJoin betJoin = new BetJoin(classId, 0);
                new BetJoinStore().saveJoin(betJoin);
                // 刷新各种状态
                new BetPresenterImpl(null,null).refresh(false);

                // Broadcasts the saved mission, converted to a user bet class, to EventBus
                // subscribers.
                EventBus.getDefault().post(new UserBetClassHolder(myMission.toPublicUserBetClass()));
                // Joining an existing class posts an update event and may share to a feed;
                // creating one routes to the new class's detail page instead.
                if (!isCreate) {
                    EventBus.getDefault().post(new BetClassUpdateEvent(betClass.getClassId(), 1));
                    // 加入跑团成功后，分享到动态
                    if (layout_share_priradex.isSelected() || layout_share_near_priradex.isSelected()) {
                        String feedTitle = isCreate ? "快来加入我的跑班！" : "快来跟我一起参与！";
                        String feedContent = new BetShareTextFormatter().format(betClass);
                        FeedService feedService = ProviderRegistry.getFeed();
                        // The last argument to publishFeed is 0 for the general feed and 1 for the
                        // nearby one. Because the toggles exclude each other, at most one post is
                        // made.
                        if (layout_share_priradex.isSelected()) {
                            //分享到跑友动态
                            if (feedService != null) {
                                feedService.publishFeed(betClass.getShareCoverImgUrl(), betClass.getShareTitle(), betClass.getShareContent(), feedContent, feedTitle, "", 0);
                            }
                            //分享到附近跑友动态
                        } else if (layout_share_near_priradex.isSelected()) {
                            if (feedService != null) {
                                feedService.publishFeed(betClass.getShareCoverImgUrl(), betClass.getShareTitle(), betClass.getShareContent(), feedContent, feedTitle, "", 1);
                            }
                        }
                    }
                    // RESULT_OK replaces any RESULT_CANCELED set earlier when returning from
                    // WeChat.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // 根据参数，创建新班，跳转到新增的页面
                    GRouter.getInstance().startActivity(this, "priradex://bet_class_detail?class_id=" + betClass.getClassId() + "&is_first_created=true");
                    // The create event carries the class id that was taken from the join reply.
                    EventBus.getDefault().post(new BetClassCreateEvent(betClass.getClassId(), 1));
                    // The create form waits for this result (request code 2) to close.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            default:
                // The same channel label is used here, but it is tracked with a failure status.
                payStatus = getPaymentType() == PAYMENT_ALIPAY ? "支付宝" : (getPaymentType() == PAYMENT_WECHAT ? "微信" : "余额");
                new AnalyticsManager.Builder().property("支付渠道", payStatus)
                        .property("支付状态", "失败").buildTrack("支付约定金-立即支付");
                Toast.makeText(this, "支付约定金失败", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onPayCancel() {
        // A cancelled check frees the pay button again, subject to the other conditions.
        payInProgress = false;
        updatePayButton();
    }

    @Override
    public void onBalanceLoaded(PublicUserBalanceAmount userBalanceAmount) {
        this.balanceAmount = userBalanceAmount;
        // Balance payment is disabled without a bound mobile or when the balance is frozen.
        // Otherwise the layout gets the balance and whether it covers the total; for example, 1500
        // against 2000 is not enough.
        if (!userBalanceAmount.hasBoundMobile()) {
            payLayout.disableBalanceNotBoundMobile();
        } else if (userBalanceAmount.isFrozen()) {
            payLayout.disableBalance();
        } else {
            boolean balanceEnough = userBalanceAmount.getBalanceAmount() >= getTotalAmount(this.betClass);
            payLayout.updateBalance(userBalanceAmount.getBalanceAmount(), balanceEnough);
        }
        // Re-evaluated here because balanceAmount is now set, and it was the first condition
        // holding the button off.
        updatePayButton();
    }

    @Override
    public void onProtocolSelected(boolean selected) {
        // Agreeing or unagreeing to the protocol toggles whether paying is allowed; the tick is
        // remembered per user for the next payment.
        PreferenceStore.getInstance().putBoolean("BetPayProtocolSelected" + LoginUserHolder.getLoginUser().getUid(), selected);
        updatePayButton();
    }
}
