/*
 * Shows the wallet screen: the balance, the frozen amount, the total earned, a 3-column grid of
 * recommended adverts and an optional banner. Data arrives through listener callbacks from
 * services looked up in ProviderRegistry, and any of them may be absent. Recharge and withdraw
 * stay disabled until the first balance loads. After that, each tap must pass the phone-bound and
 * not-frozen checks before it routes to its screen for a result. The balance is reloaded whenever
 * one of those screens returns RESULT_OK, or when a payment event with status 1 arrives on the
 * event bus.
 */
package co.evterix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.PublicBetUserStat;
import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.activity.base.BaseWalletActivity;
import co.evterix.wallet.bean.WalletAdvert;
import co.evterix.wallet.ui.adapter.WalletRecommendGridAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.core.base.event.pay.EcPayEvent;
import app.upload.ImageUrlUtils;
import app.middleware.provider.AdvertService;
import app.middleware.provider.BetService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.WalletService;
import app.progress.DialogMessenger;
import app.util2.ActivityCleaner;
import app.util2.ActivityUtils;
import app.util2.ScreenUtils;
import app.core.wallet.presenter.advert.AdvertRepository;
import app.core.wallet.presenter.advert.WalletAdvertPresenter;
import app.wallet.util.money.MoneyFormat;
import wallet.view.WalletAdvertView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
@RouterActivity("wallet")
public class WalletActivity extends BaseWalletActivity implements WalletService.BalanceListener, BetService.BetStatListener, WalletAdvertView {
    @BindView(R2.id.tv_balance)
    public TextView tv_balance;//账户余额
    @BindView(R2.id.tv_bet_money_frozen)
    public TextView tv_bet_money_frozen;//冻结金额
    @BindView(R2.id.tv_total_amount)
    public TextView tv_total_amount;//累计获得
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.iv_advert)
    public SimpleDraweeView iv_advert;
    @BindView(R2.id.btn_recharge)
    public View btn_recharge;
    @BindView(R2.id.btn_withdraw)
    public View btn_withdraw;

    /**
     * Each service may be null when it is not registered, and every use below checks for that
     * first.
     */
    public WalletService walletPresenter;
    public BetService balancePresenter;
    public AdvertService advertModel;

    public AdvertRepository advertPresenter;
    public WalletRecommendGridAdapter recommendAdapter;
    public PublicAdvert advert;

    /**
     * Latest balance snapshot. It stays null until onBalanceLoaded runs, which is why
     * checkPhoneBound blocks actions while it is null.
     */
    public PublicUserBalanceAmount balanceAmount;

    /**
     * Request codes for the routed screens; onActivityResult treats all three the same way.
     */
    private static final int REQUEST_PHONE_BIND = 1;
    private static final int REQUEST_WITHDRAW = 2;
    private static final int REQUEST_RECHARGE = 3;

    @OnClick(R2.id.iv_help)
    public void onQuestionn() {
        GActivityCenter.WebViewActivity().url("https://article.sportsapp.example/article/201707/824.html").start(this);
    }

    @OnClick(R2.id.btn_recharge)
    public void onRecharge() {
        // Blocks when the balance has not loaded, when the phone is unbound (the binding screen
        // opens instead) or when the account is frozen.
        if (canProceed()) return;
        // Passes the raw amount from the balance snapshot, not the formatted text shown on screen.
        String url = "priradex://wallet_recharge?balance_amount=" + balanceAmount.getBalanceAmount();
        GRouter.getInstance().startActivityForResult(this, url, REQUEST_RECHARGE);
    }

    @OnClick(R2.id.btn_withdraw)
    public void onWithdraw() {
        if (canProceed()) return;
        String url = "priradex://wallet_withdraw?withdrawAmount=" + balanceAmount.getWithdrawAmount();
        GRouter.getInstance().startActivityForResult(this, url, REQUEST_WITHDRAW);
    }

    // Returns true when the action has to be blocked.
    private boolean canProceed() {
        // The short-circuit order matters. checkNotFrozen dereferences balanceAmount, and it only
        // runs after checkPhoneBound has returned false, which rules out null.
        return checkPhoneBound(false)
                || checkNotFrozen();
    }

    /**
     * Returns true when the action must stop, and a null balance counts as blocked. With justToast
     * false an unbound phone opens the binding screen for a result; with true it only shows a
     * message.
     */
    private boolean checkPhoneBound(boolean justToast) {
        if (balanceAmount == null) return true;
        if (!balanceAmount.hasBoundMobile()) {
            if (justToast) {
                Toast.makeText(this, "请先验证手机", Toast.LENGTH_SHORT).show();
            } else {
                String url = "priradex://wallet_phone_bind";
                GRouter.getInstance().startActivityForResult(this, url, REQUEST_PHONE_BIND);
                ActivityUtils.overrideEnterTransition(this);
            }
            return true;
        }
        return false;
    }

    private boolean checkNotFrozen() {
        if (balanceAmount.isFrozen()) {
            Toast.makeText(this, R.string.base_balance_frozen_tips, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
    @OnClick(R2.id.iv_advert)
    public void onAdvertClick(View v) {
        // Logs the click with the same ad id, title and slot label as the impression logged in
        // onCreate, so the two events can be matched.
        AnalyticsProperty.AD_CLICK property = new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAdId()), "banner", advert.getAdTitle(), 1, "我的钱包-banner");
        new AnalyticsManager.Builder(property)
                .property("exposure_url", advert.getExposure_url())
                .buildTrackV2("ad_click");

        GActivityCenter.WebViewActivity().url(advert.getJumpUrl()).openSource("广告-钱包").start(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, since binding looks the views up in the
        // window.
        setContentView(R.layout.activity_wallet);
        setTitle(R.string.my_wallet);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Both buttons stay disabled until onBalanceLoaded, so their handlers are not reached
        // while balanceAmount is still null.
        btn_recharge.setEnabled(false);
        btn_withdraw.setEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(recommendAdapter = new WalletRecommendGridAdapter());
        recyclerView.setNestedScrollingEnabled(false);

        walletPresenter = ProviderRegistry.getWallet();
        balancePresenter = ProviderRegistry.getBet();
        advertModel = ProviderRegistry.getAdvert();
        // The presenter reports back through this activity's showAdverts, which fills the grid.
        advertPresenter = new WalletAdvertPresenter(this);

        if (walletPresenter != null) {
            // The result comes back through onBalanceLoaded, and the DialogMessenger ties its
            // messages to this activity.
            walletPresenter.loadBalance(this, new DialogMessenger(this));
        }

        if (balancePresenter != null) {
            balancePresenter.addStatListener(this);
        }

        advertPresenter.getAdvert();

        if(advertModel != null){
            advert = advertModel.getSplashAdvert();
            if(advert != null){
                iv_advert.setVisibility(View.VISIBLE);
                iv_advert.getLayoutParams().width = ScreenUtils.getScreenWidth(this);
                // Keeps a 375:60 aspect ratio at full screen width. For example, a 1080 px width
                // gives 1080 / 375 * 60 = 172.8, cast to 172 px high.
                iv_advert.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this) / 375.0F * 60.0F);
                iv_advert.setImageURI(ImageUrlUtils.appendThumbVersion(advert.getImgUrl(), "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90"));

                // The impression is logged once per creation, and only when an advert exists to
                // show.
                AnalyticsProperty.AD_IMPRESSIONS property = new AnalyticsProperty.AD_IMPRESSIONS(String.valueOf(advert.getAdId()), "banner", advert.getAdTitle(), 1, "我的钱包-banner");
                new AnalyticsManager.Builder(property)
                        .property("exposure_url", advert.getExposure_url())
                        .buildTrackV2("ad_impressions");
            }
        }
    }

    /**
     * Enables both buttons, shows the formatted balance, and enables the balance text only when
     * status is 1. It then re-runs the phone check, so an unbound user is sent to the binding
     * screen right after each load.
     */
    @Override
    public void onBalanceLoaded(PublicUserBalanceAmount userBalanceAmount) {
        this.balanceAmount = userBalanceAmount;

        btn_recharge.setEnabled(true);
        btn_withdraw.setEnabled(true);
        tv_balance.setText(MoneyFormat.formatFen(userBalanceAmount.getBalanceAmount()));
        if(userBalanceAmount.getStatus() != 1){
            tv_balance.setEnabled(false);
        }else {
            tv_balance.setEnabled(true);
        }
        checkPhoneBound(false);
    }

    @Override
    public void showAdverts(List<WalletAdvert> list) {
        recommendAdapter.setAdverts(list);
    }

    @Override
    public void onBetStatLoaded(PublicBetUserStat betUserStat) {
        tv_bet_money_frozen.setText(MoneyFormat.formatFen(betUserStat.getFreezeAmount()));
        tv_total_amount.setText(MoneyFormat.formatFen(betUserStat.getTotalDivideAmount()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.wallet_transaction_record)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu item has no id, so it is matched by comparing its title with the same string
     * resource used in onCreateOptionsMenu.
     */
    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals(getString(R.string.wallet_transaction_record))) {
            GRouter.getInstance().startActivity(this, "priradex://wallet_transaction_list");
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    /**
     * Unregisters from the event bus registered in onCreate, so no payment event is delivered to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        ActivityCleaner.release(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only status 1 triggers a balance reload; any other status is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcPayEvent(EcPayEvent event) {
        if(event.getStatus() == 1){
            if (walletPresenter != null) {
                walletPresenter.loadBalance(this, new DialogMessenger(this));
            }
        }
    }

    /**
     * Cancelled or failed returns change nothing. A RESULT_OK from the binding, recharge or
     * withdraw screen reloads the balance, so the button checks see fresh data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_WITHDRAW:
            case REQUEST_PHONE_BIND:
            case REQUEST_RECHARGE:
                if (walletPresenter != null) {
                    walletPresenter.loadBalance(this, new DialogMessenger(this));
                }
                break;
            default:
                break;
        }
    }
}
