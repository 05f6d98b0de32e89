/*
 * Runs the app's home screen: a bottom tab bar whose taps, deep links and bus events all funnel
 * into selectTab, which highlights the tab, animates the central run button and swaps the hosted
 * fragment through switchFragment. The tab layout has two schemes chosen once in onCreate from the
 * stored "equipment_white_list" flag. With that flag, tabs 0 to 4 are equipment, community, home,
 * discover and me. Without it, tabs 0 to 3 are home, community, discover and me, and the bound
 * view lists are rebuilt so that list index equals tab index. Guests who are not visitors are sent
 * to login before any fragment is built. A set of block types (new-user guide, splash) gates the
 * popup advert dialog, which is requested only once the set is empty and every other guard in
 * showAdverseDialogIfNeeded passes.
 */
package co.evterix.app.home_v4.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import co.evterix.advert.widget.SplashWidget;
import co.evterix.app.R;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.StartRunHelper;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.running.model.RunningDataViewModel;
import co.evterix.app.ui.record.RecordHistoryActivity;
import co.evterix.app.ui.tool.InputMethodManagerActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.dialog.HomeAdverseDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.equipment.mvvm.viewmodel.HomeEqViewModel;
import co.evterix.marathon.viewmodel.OLMarathonViewModel;
import co.evterix.middleware.fragment_v5.HomeBaseFragmentV5;
import co.evterix.middleware.fragment_v5.HomeCommunityFragmentV5;
import co.evterix.middleware.fragment_v5.HomeDiscoverFragmentV5;
import co.evterix.middleware.fragment_v5.HomeEquipmentFragment;
import co.evterix.middleware.fragment_v5.HomeMainFragmentV5;
import co.evterix.middleware.fragment_v5.HomeMeFragmentV5;
import co.evterix.middleware.widget.dailog.AgreementUpdateDialog;
import co.evterix.shoe.trial.bean.TrialLucky;
import co.evterix.shoe.trial.dialog.TrialExpiredNoticeDialog;
import co.evterix.shoe.trial.dialog.TrialNoPriceDialog;
import co.evterix.shoe.trial.dialog.TrialPriceDialog;
import co.evterix.shoe.trial.model.TrialShoeViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.message.PushAgent;

import advert.config.AdvertConfig;
import lib.core.advert.event.ShowMainTipsEvent;
import advert.manager.AdvertManager;
import app.core.LoginUserHolder;
import app.agreement.FunctionAgreement;
import lib.core.app.config.FeatureSwitch;
import app.core.common.data.event.DataUpdateEvent;
import lib.core.app.data.user.UserAdDeviceStorage;
import app.misc.UserIdWrapper;
import co.evterix.app.eventbus.SessionExpiredEvent;
import lib.core.app.event.AppExitEvent;
import lib.core.app.event.MarathonRecordUploadEvent;
import lib.core.app.router.link.DeepLinkHandler;
import running.service.RunRecordFacade;
import lib.core.app.running.SportController;
import app.api.download.ActivityStack;
import lib.core.app.utils.AccountNavigator;
import app.util2.AdShowRecord;
import lib.core.app.utils.CacheCleaner;
import app.util2.FileLogger;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.MarketCommentInvite;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.ServerConfig;
import app.util2.BackgroundExecutor;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import app.util2.UrlParamsBuilder;
import app.cache.VisitorKt;
import app.net.result.Result2;
import crew.cache.CrewDbCache;
import lib.core.feed.event.PostDraftFeedEvent;
import co.evterix.user.follow.FollowEmpty;
import app.user.cache.ImportTotalCache;
import lib.core.home.callback.HomeV5Callback;
import lib.core.middleware.run.RunLauncher;
import app.state.LocationHolder;
import lib.core.push.notify.manager.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each listed route name opens this activity; onCreate and onNewIntent later look for these same
 * names inside the intent's data string to choose the tab and the community sub tab.
 */
@RouterActivity("home,feed_main,timeline_recommend,timeline_follow,topic_main")
@SuppressLint("NonConstantResourceId")
public class HomeActivityV5 extends BaseHomeActivityV5 implements ScreenAutoTracker, HomeV5Callback, RunLauncher
{
    /**
     * 广播 Action：调整防作弊参数
     */
    public static final String ACTION_ANTI_CHEAT_THRESHOLD = "JOYUN_ANTI_CHEAT_THREADHOLD";

    /**
     * Name of the preference file that remembers which trial popups were already shown, under the
     * keys "price", "noprice" or "notice" followed by the popup id, each storing that same id.
     */
    public static final String PREFS_PRICE_DIALOG = "priceDialog";

    /**
     * Boolean extra set by startHomeActivity; when onNewIntent sees it, the activity is recreated.
     */
    private static final String EXTRA_ACTIVITY_RESTART = "ACTIVITY_RESTART";

    /**
     * Set in onCreate before super.onCreate, so the load time that onWindowFocusChanged logs in
     * debug builds also covers the superclass setup.
     */
    private long createTime;

    public static final String TAG = "HomeActivityV5";

    @BindView(R.id.splash_widget)
    public SplashWidget mSplashWidget;
    @BindView(R.id.ll_start_run_guide)
    public LinearLayout llStartRunGuide;
    /**
     * Created lazily on first need and then reused, so isShowing can stop the same dialog from
     * being shown twice.
     */
    private AgreementUpdateDialog agreementUpdateDialog;
    /**
     * Filled by GRouter.inject from the "tab" route parameter. onCreate applies it after the tab
     * chosen from the data URL, so when both are present this value wins.
     */
    @RouterField(value = "tab")
    public String tab;

    /**
     * Passed on to login and logout navigation. The value "quickapp" suppresses popup adverts, and
     * a non-null value is what makes observeEvents subscribe to the account-cancel logout message.
     */
    @RouterField(value = "utm_source")
    public String utm_source;
    /**
     * 弹窗广告
     */
    private HomeAdverseDialog adverseDialog;
    /**
     * Created in onCreate before the first selectTab call, which reads getImportTotal on every tab
     * change.
     */
    private ImportTotalCache friendsHelper;
    public ViewStub tabStub;

    /**
     * Bound in the order equipment, community, home, discover, me. Without the equipment tab,
     * onCreate swaps this list and the two below for four-element lists ordered home, community,
     * discover, me.
     */
    @BindViews({R.id.tv_tab_equipment, R.id.tv_tab_community, R.id.tv_tab_home, R.id.tv_tab_discover, R.id.tv_tab_me})
    public List<TextView> mTabText;

    /**
     * Maps a tag to a red-dot view. onCreate registers "社区" and "我", and updateNoticeCount looks
     * views up here.
     */
    public Map<String, View> noticeViews = new HashMap<>();
    /**
     * True when the activity is rebuilt from saved state; handleSplashIntent then does not show
     * the splash again.
     */
    public boolean restoredFromState;
    @BindViews({R.id.iv_tab_equipment, R.id.iv_tab_community, R.id.iv_tab_home, R.id.iv_tab_discover, R.id.iv_tab_me})
    public List<ImageView> mTabImages;
    @BindViews({R.id.layout_tab_equipment, R.id.layout_tab_community, R.id.layout_tab_home, R.id.layout_tab_discover, R.id.layout_tab_me})
    public List<View> mTabViews;
    @BindView(R.id.rl_tab_run)
    public RelativeLayout rl_tab_run;
    @BindView(R.id.iv_gif_tab_run)
    public GifImageView iv_gif_tab_run;
    @BindView(R.id.tv_tab_run)
    public TextView tv_tab_run;
    @BindView(R.id.iv_tab_run)
    public ImageView iv_tab_run;
    @BindView(R.id.notice_red_community)
    public View notice_red_community;
    @BindView(R.id.notice_red_me)
    public View notice_red_me;
    @BindView(R.id.layout_toast)
    public TextView layout_toast;
    @BindView(R.id.layout_tab)
    public ViewGroup layout_tab;

    /**
     * Index in whichever tab scheme is active. getTrackProperties turns it into the analytics page
     * title.
     */
    private int currentTab = 0;
    /**
     * One-shot request for a community sub tab (1 follow, 2 recommend, 3 topic, as set from the
     * route names). selectTab forwards it only when opening tab 1 and then resets it to 0.
     */
    private int communitySubTab = 0;
    /**
     * Read once in onCreate. A change to the stored white-list flag therefore only takes effect
     * the next time the activity is created.
     */
    private boolean hasEquipmentTab = false;
    /**
     * 双击物理back退出
     */
    public long lastBackPressedTime = 0;

    /**
     * Updated by startActivityForResult. onPause skips the log flush for 2000 ms after it.
     */
    private long lastStartActivityTime;

    /**
     * 闪屏过程被遮挡类型
     */
    public int blockTypeGuide = 1;
    public int blockTypeSplash = 2;

    /**
     * While the splash runs, blockTypeSplash sits in blockTypes, so no popup advert is requested.
     * On finish, the home fragment's meter data is refreshed if it is the tab on screen.
     * Unblocking then re-runs showAdverseDialogIfNeeded.
     */
    private final SplashWidget.SplashListener splashListener = new SplashWidget.SplashListener()
    {
        @Override
        public void onSplashStart()
        {
            blockType(HomeActivityV5.this, blockTypeSplash);
        }

        @Override
        public void onSplashFinish(boolean isFromCache)
        {
            // A finishing activity gets neither the fragment refresh nor the unblock.
            if (isFinishing())
            {
                return;
            }
            Fragment fragment = getCurrentFragment(HomeActivityV5.this);
            if (fragment instanceof HomeMainFragmentV5)
            {
                ((HomeMainFragmentV5) fragment).refreshMeterData(true);
            }
            unblockType(HomeActivityV5.this, blockTypeSplash);
        }
    };

    /**
     * Static accessors taking the activity give the anonymous listener classes access to private
     * state through one shared path.
     */
    public static void blockType(HomeActivityV5 activity, int type)
    {
        activity.addBlockType(type);
    }

    public static Fragment getCurrentFragment(HomeActivityV5 activity)
    {
        return activity.currentFragment;
    }

    public static void unblockType(HomeActivityV5 activity, int type)
    {
        activity.removeBlockType(type);
    }

    public static HomeEquipmentFragment getEquipmentFragment(HomeActivityV5 activity)
    {
        return activity.equipmentFragment;
    }

    public static HomeCommunityFragmentV5 getCommunityFragment(HomeActivityV5 activity)
    {
        return activity.communityFragment;
    }

    private HomeCommunityFragmentV5 communityFragment;

    private HomeMeFragmentV5 meFragment;

    private TrialShoeViewModel trialShoeViewModel;
    private TrialExpiredNoticeDialog trialExpiredNoticeDialog;
    private TrialPriceDialog trialPriceDialog;
    private TrialNoPriceDialog trialNoPriceDialog;
    private HomeEqViewModel homeEqViewModel;
    private RunningDataViewModel runningDataViewModel;
    private Fragment currentFragment;
    private HomeEquipmentFragment equipmentFragment;

    private HomeMainFragmentV5 mainFragment;

    private HomeDiscoverFragmentV5 discoverFragment;
    private OLMarathonViewModel marathonViewModel;
    private BroadcastReceiver antiCheatReceiver;
    /**
     * Open reasons that keep the popup advert hidden. Because it is a set, adding the same type
     * twice still needs only one removal.
     */
    private final Set<Integer> blockTypes = new HashSet<>();
    /**
     * Created in setupGestureDetectors on the non-guest path of onCreate and used by the onTouch
     * handlers of the equipment and community tabs.
     */
    private GestureDetector equipmentGestureDetector;
    private GestureDetector communityGestureDetector;

    /**
     * 添加遮挡类型，存在时不弹出 HomeAdverseDialog
     *
     * @param type
     */
    private void addBlockType(int type)
    {
        blockTypes.add(type);
    }

    /**
     * Returns false right away when the intent's "ACTIVITY_FROM" extra contains
     * "RegisterLoginActivity". Otherwise it is true when the server's agreement_version is greater
     * than the stored "agreement_version" (default 0) and the user has agreed before. For example,
     * server 3, stored 2 and agreed gives true, while server 2 and stored 2 gives false.
     */
    private boolean needsAgreementUpdate()
    {
        final Intent intent = getIntent();
        if (intent != null)
        {
            String activityFrom = getIntent().getStringExtra("ACTIVITY_FROM");
            if (activityFrom != null && activityFrom.contains("RegisterLoginActivity"))
            {
                return false;
            }
        }
        return NotifyParams.getInstance().getFinalParamsOrDefault().agreement_version > PreferenceStore.getDefault().getInt("agreement_version", 0) && FunctionAgreement.isAgreed();
    }

    /**
     * Guests never see the dialog. Accepting it runs onAgreementAccepted. The isShowing check lets
     * repeated calls, such as from DataUpdateEvent, do nothing while the dialog is open.
     */
    private void showAgreementUpdateIfNeeded()
    {
        if (!needsAgreementUpdate() || LoginUserHolder.isGuest())
        {
            return;
        }
        if (agreementUpdateDialog == null)
        {
            agreementUpdateDialog = new AgreementUpdateDialog(this, this::onAgreementAccepted);
        }
        if (!agreementUpdateDialog.isShowing())
        {
            agreementUpdateDialog.show();
        }
    }

    /**
     * The splash is hidden first, so every early return leaves it gone. The method returns true
     * only when DeepLinkHandler takes the intent. It never shows the splash when started from
     * RecordHistoryActivity, during a run, after a state restore or before the agreement is
     * accepted.
     */
    private boolean handleSplashIntent(final Intent intent)
    {
        mSplashWidget.setVisibility(View.GONE);
        if (DeepLinkHandler.handle(this, intent))
        {
            return true;
        }
        if (isStartFromActivity(RecordHistoryActivity.class))
        {
            return false;
        }
        if (RunRecordFacade.getInstance().isStarted() || restoredFromState || !FunctionAgreement.isAgreed())
        {
            return false;
        }
        mSplashWidget.setVisibility(View.VISIBLE);
        // The listener is attached before any show or load call so that onSplashStart can add the
        // splash block.
        mSplashWidget.setSplashListener(splashListener);
        // Preference order: an ad already held by the widget, then the cached splash while
        // AdvertManager reports it active, and otherwise a fresh load.
        if (mSplashWidget.hasCachedAd())
        {
            mSplashWidget.showAd(true);
        }
        else
        {
            if (new AdvertManager().isTencentSplashActive())
            {
                mSplashWidget.showCachedAd();
            }
            else
            {
                mSplashWidget.loadSplash();
            }
        }
        return false;
    }

    /**
     * The receiver instance is kept, so calling this again reuses it. Extras missing from the
     * broadcast fall back to true, true, 0.05 and 12. Because onResume reapplies the stored
     * values, a broadcast override lasts only until the next resume. onDestroy unregisters the
     * receiver.
     */
    private void registerAntiCheatReceiver()
    {
        if (antiCheatReceiver == null)
        {
            antiCheatReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    boolean enableStatic = intent.getBooleanExtra("enableStatic", true);
                    boolean enableAntiCheat = intent.getBooleanExtra("enableAntiCheat", true);
                    double enableAntiCheatThredhold = intent.getDoubleExtra("enableAntiCheatThredhold", 0.05d);
                    int antiCheatThredholdCount = intent.getIntExtra("antiCheatThredholdCount", 12);
                    SportController.getInstance(context).antiCheatThredhold(enableStatic, enableAntiCheat, enableAntiCheatThredhold, antiCheatThredholdCount);
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ANTI_CHEAT_THRESHOLD);
        // On the newer branch the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            registerReceiver(antiCheatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(antiCheatReceiver, filter);
        }
    }

    /**
     * Disk and cache work runs on the background executor instead of the main thread during
     * onCreate.
     */
    private void scheduleBackgroundInit()
    {
        BackgroundExecutor.getInstance().execute(this::runBackgroundInit);
    }

    /**
     * A double tap on the equipment or community tab scrolls that fragment to the top if it
     * exists. super.onDoubleTap returns false, so the detector does not report the double tap as
     * consumed.
     */
    private void setupGestureDetectors()
    {
        equipmentGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                if (getEquipmentFragment(HomeActivityV5.this) != null)
                {
                    getEquipmentFragment(HomeActivityV5.this).scrollToTop();
                }
                return super.onDoubleTap(e);
            }
        });
        communityGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                if (getCommunityFragment(HomeActivityV5.this) != null)
                {
                    getCommunityFragment(HomeActivityV5.this).scrollToTop();
                }
                return super.onDoubleTap(e);
            }
        });
    }

    /**
     * Returns Unit because it is handed to AgreementUpdateDialog as a Kotlin callback. Visitor
     * mode is turned off before the account navigation runs.
     */
    private Unit onAgreementAccepted()
    {
        VisitorKt.disableVisitor();
        AccountNavigator.afterAgreementAccepted(this);
        AccountNavigator.openWithSource(this, utm_source);
        return Unit.INSTANCE;
    }

    private void openFriendsScreen(MaterialDialog dialog, DialogAction which)
    {
        GRouter.getInstance().startActivity(this, "priradex://screen_friends");
    }

    private void showRootWarning()
    {
        Toast.makeText(getContext(), "您的设备已经被Root，可能存在潜在风险", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs on the background executor, so the root warning is posted to the decor view to show its
     * toast on the main thread. The warning appears only while the agreement is not yet accepted.
     */
    private void runBackgroundInit()
    {
        UserAdDeviceStorage.getUser().getDeviceStore().load();
        new CrewDbCache().clearFirstLoad();
        FileLogger.getInstance().flushToFile();
        if (!FunctionAgreement.isAgreed() && SystemUtils.isRooted())
        {
            getWindow().getDecorView().post(this::showRootWarning);
        }
    }

    /**
     * The posted Integer is ignored. Data is refreshed only while a run is in progress and the
     * view model exists.
     */
    private void refreshRunningData(Integer integer)
    {
        if (RunRecordFacade.getInstance().isStarted())
        {
            RunningDataViewModel viewModel = runningDataViewModel;
            if (viewModel != null)
            {
                viewModel.refreshRunningData(false, 0);
            }
        }
    }

    private void onAccountLogout(UserIdWrapper cancelAccountLogout)
    {
        AccountNavigator.afterAccountLogout(this, utm_source);
    }

    /**
     * Final step of the new-user guide. Removing the guide block may trigger the popup advert at
     * once through removeBlockType.
     */
    @SensorsDataInstrumented
    private void onGuideDismissed(RelativeLayout hostLayout, View guideView, View clickedView)
    {
        hostLayout.removeView(guideView);
        clearGuide();
        hostLayout.setVisibility(View.GONE);
        removeBlockType(blockTypeGuide);
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
    }

    /**
     * 按试穿结果弹出中签、未中签或过期提醒弹窗，每个弹窗只弹一次
     */
    private void showTrialLuckyDialogs(Result2 result)
    {
        if (result instanceof Result2.Success)
        {
            // The cast assumes the success payload is a list of TrialLucky. A different payload
            // type would fail at the first element access.
            List<TrialLucky> lucky = ((Result2.Success<List<TrialLucky>>) result).getData();

            if (lucky != null && lucky.size() > 0)
            {
                boolean ignore = false;

                for (int iii = 0; iii < lucky.size(); iii++)
                {
                    if (lucky.get(iii).getStatus() == 1)
                    {
                        // The dialog is built before the shown-before check, so a skipped entry
                        // still replaces the trialPriceDialog field.
                        trialPriceDialog = new TrialPriceDialog(getContext(), lucky.get(iii).getActivityId(), lucky.get(iii).getGoodsImg(), lucky.get(iii).getGoodsName(), lucky.get(iii).getPopUpContent(), lucky.get(iii).getRemindContent());
                        if (PreferenceStore.get(PREFS_PRICE_DIALOG).getInt("price" + lucky.get(iii).getPopUpId(), 0) == lucky.get(iii).getPopUpId())
                        {
                            continue;
                        }
                        else
                        {
                            trialPriceDialog.show();
                            PreferenceStore.get(PREFS_PRICE_DIALOG).putInt("price" + lucky.get(iii).getPopUpId(), lucky.get(iii).getPopUpId());
                            ignore = true;
                        }
                    }

                    else if (lucky.get(iii).getStatus() == 2 && !ignore)
                    {
                        trialNoPriceDialog = new TrialNoPriceDialog(getContext(), lucky.get(iii).getActivityId(), lucky.get(iii).getPopUpContent());
                        if (trialNoPriceDialog.isShowing() || PreferenceStore.get(PREFS_PRICE_DIALOG).getInt("noprice" + lucky.get(iii).getPopUpId(), 0) == lucky.get(iii).getPopUpId())
                        {
                            return;
                        }
                        else
                        {
                            trialNoPriceDialog.show();
                            PreferenceStore.get(PREFS_PRICE_DIALOG).putInt("noprice" + lucky.get(iii).getPopUpId(), lucky.get(iii).getPopUpId());
                        }
                    }

                    else if (lucky.get(iii).getStatus() == 3 && !ignore)
                    {
                        trialExpiredNoticeDialog = new TrialExpiredNoticeDialog(getContext(), lucky.get(iii).getActivityId(), lucky.get(iii).getGoodsId(), lucky.get(iii).getPopUpContent());
                        if (trialExpiredNoticeDialog.isShowing() || PreferenceStore.get(PREFS_PRICE_DIALOG).getInt("notice" + lucky.get(iii).getPopUpId(), 0) == lucky.get(iii).getPopUpId())
                        {
                            return;
                        }
                        else
                        {
                            trialExpiredNoticeDialog.show();
                            PreferenceStore.get(PREFS_PRICE_DIALOG).putInt("notice" + lucky.get(iii).getPopUpId(), lucky.get(iii).getPopUpId());
                        }
                    }
                }
            }
        }
    }

    /**
     * 延迟加载试穿活动
     */
    private void finishLoadTrialData()
    {
        // Posted 3000 ms after observeTrialData when feature switch 1010 is on. The results arrive
        // through the LiveData observer set up there.
        trialShoeViewModel.loadTrialLuckyList();
    }

    /**
     * Both observers are bound to this activity's lifecycle, so LiveEventBus drops them when the
     * activity is destroyed.
     */
    private void observeEvents()
    {
        // 监听防沉迷系统消息，刷新正在跑步页面
        LiveEventBus.get("cancel_account_running", Integer.class).observe(this, this::refreshRunningData);
        // 注销账号 被退出
        if (utm_source != null)
        {
            LiveEventBus.get("cancel_account_logout", UserIdWrapper.class).observe(this, this::onAccountLogout);
        }
    }

    private void observeTrialData()
    {
        // The observer is registered before the delayed load is posted, so the first result is
        // delivered to showTrialLuckyDialogs.
        trialShoeViewModel.getTrialLuckyList().observe(this, this::showTrialLuckyDialogs);
        if (FeatureSwitch.getInstance().isEnabled(1010))
        {
            getWindow().getDecorView().postDelayed(this::finishLoadTrialData, 3000);
        }
    }

    /**
     * Stores true only for a Success whose data is exactly 1. Success(0), a null payload or any
     * failure stores false. onCreate reads this flag the next time the activity is created.
     */
    private void observeEquipmentWhiteList()
    {
        homeEqViewModel.getEquipmentWhiteList().observe(this, result -> {
            boolean isInWhiteList = false;
            if (result instanceof Result2.Success)
            {
                Result2.Success<Integer> r = (Result2.Success<Integer>) result;
                isInWhiteList = r.getData() != null && r.getData() == 1;
            }

            PreferenceStore.getDefault().putBoolean("equipment_white_list", isInWhiteList);
        });
    }

    /**
     * With withAni false (programmatic calls), the first-time toasts are not shown. Only tab taps
     * pass true. Every tab, icon and text list must hold one entry per tab of the active scheme.
     */
    private void selectTab(int index, boolean withAni)
    {
        currentTab = index;
        for (int i = 0; i < mTabViews.size(); i++)
        {
            View v = mTabViews.get(i);
            v.setSelected(i == index);
            // The selected icon takes the theme's primary color and the others the tertiary text
            // color, resolved from theme attributes each time.
            mTabImages.get(i)
                    .setColorFilter(PriradexExtention.getAttrColor(this, i == index ? R.attr.ThemePrimary : R.attr.TextTertiary));
        }
        if (hasEquipmentTab)
        {
            // The beta badge shows only on the equipment tab, and only when the server's
            // ShowEuqipBateIcon parameter is 1.
            ImageView imageView = findViewById(R.id.iv_eq_beta);
            if (index == 0)
            {
                if (NotifyParams.getInstance().getFinalParamsOrDefault().ShowEuqipBateIcon == 1)
                {
                    imageView.setVisibility(View.VISIBLE);
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                }
            }
            else
            {
                imageView.setVisibility(View.GONE);
            }
            // In the equipment scheme index 2 is home. The run button takes the place of the home
            // tab view, which is made INVISIBLE rather than GONE so the bar keeps its spacing.
            if (index == 2)
            {
                if (PreferenceStore.getDefault().getBoolean("runing_toast", false))
                {
                    layout_toast.setVisibility(View.GONE);
                }
                rl_tab_run.setVisibility(View.VISIBLE);
                // The run button stays unclickable until its grow animation ends, so taps during
                // the 300 ms animation are ignored.
                rl_tab_run.setClickable(false);
                // The run button grows from 32% to full size around a pivot at half its width and
                // 67% of its height.
                ScaleAnimation animation = new ScaleAnimation(0.32f, 1.0f, 0.32f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.67f);
                animation.setDuration(300);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        rl_tab_run.setClickable(true);
                        // 第一次点击运动tab出现提示文案浮动条
                        if (withAni && !PreferenceStore.getDefault().getBoolean("run_toast", false) && llStartRunGuide.getVisibility() == View.GONE)
                        {
                            PreferenceStore.getDefault().putBoolean("run_toast", true);
                            layout_toast.setVisibility(View.VISIBLE);
                            layout_toast.setTranslationY(ScreenUtils.dpToPx(20.0f));
                            layout_toast.setAlpha(0);
                            AnimatorSet set = new AnimatorSet();
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout_toast, "alpha", 0.0f, 1.0f);
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_toast, "translationY",
                                    layout_toast.getTranslationY(), 0.0f);
                            set.setInterpolator(new OvershootInterpolator());
                            set.playTogether(animator2, animator1);
                            set.setDuration(500);
                            set.start();
                            set.addListener(new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(Animator animation)
                                {
                                    layout_toast.postDelayed(() -> {
                                        layout_toast.setVisibility(View.GONE);
                                    }, 3500);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
                rl_tab_run.startAnimation(animation);
                mTabViews.get(2).setVisibility(View.INVISIBLE);
                clearGuide();
            }
            else
            {

                // Leaving the home tab hides any toast. A separate "runing_toast" flag gates a
                // one-time notice shown during a run.
                layout_toast.setVisibility(View.GONE);
                // 正在跑步时出现提示浮动条
                if (RunRecordFacade.getInstance().isStarted())
                {
                    if (withAni && !PreferenceStore.getDefault().getBoolean("runing_toast", false) && llStartRunGuide.getVisibility() == View.GONE)
                    {
                        PreferenceStore.getDefault().putBoolean("runing_toast", true);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_toast.getLayoutParams();
                        // The toast is anchored above the tab bar so it does not cover the tabs.
                        lp.addRule(RelativeLayout.ABOVE, layout_tab.getId());
                        layout_toast.setLayoutParams(lp);
                        layout_toast.setTranslationY(ScreenUtils.dpToPx(20.0f));
                        layout_toast.setAlpha(0);
                        layout_toast.setVisibility(View.VISIBLE);
                        layout_toast.setText("您正在跑步中");
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout_toast, "alpha", 0.0f, 1.0f);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_toast, "translationY",
                                layout_toast.getTranslationY(), 0.0f);
                        set.setInterpolator(new OvershootInterpolator());
                        set.playTogether(animator2, animator1);
                        set.setDuration(500);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                layout_toast.postDelayed(() -> layout_toast.setVisibility(View.GONE), 3500);
                            }
                        });
                    }
                }
                rl_tab_run.setVisibility(View.GONE);
                rl_tab_run.setClickable(false);
                // switchFragment has not run yet, so currentFragment is still the previous tab.
                // The shrink animation plays only when leaving the home fragment, while the home
                // tab icon settles from 2.12 times its size.
                if (currentFragment instanceof HomeMainFragmentV5)
                {
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.67f);
                    animation.setDuration(150);
                    rl_tab_run.startAnimation(animation);
                    ScaleAnimation animation1 = new ScaleAnimation(2.12f, 1.0f, 2.12f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.61f);
                    animation1.setDuration(300);
                    mTabImages.get(2).startAnimation(animation1);
                }
                mTabViews.get(2).setVisibility(View.VISIBLE);
                llStartRunGuide.setVisibility(View.GONE);
            }

            switch (index)
            {
                case 0:
                    // The equipment fragment is the only one created lazily. The callback is set
                    // again on every selection.
                    if (equipmentFragment == null)
                    {
                        equipmentFragment = HomeEquipmentFragment.newInstance();
                    }
                    equipmentFragment.setHomeV5Callback(this);
                    switchFragment(equipmentFragment);
                    break;
                case 1:
                    switchFragment(communityFragment);
                    break;
                case 2:
                    switchFragment(mainFragment);
                    break;
                case 3:
                    switchFragment(discoverFragment);
                    break;
                case 4:
                    switchFragment(meFragment);
                    break;
                default:
                    break;
            }
        }
        else
        {
            // Without the equipment tab, the switch uses the four-tab mapping, and the run button
            // code above is not run.
            switch (index)
            {
                case 0:
                    switchFragment(mainFragment);
                    break;
                case 1:
                    switchFragment(communityFragment);
                    break;
                case 2:
                    switchFragment(discoverFragment);
                    break;
                case 3:
                    switchFragment(meFragment);
                    break;
                default:
                    break;
            }
        }

        // check friends
        if (index != 1 && friendsHelper.getImportTotal() != null)
        {
            showFriendsTip();
        }

        if (communitySubTab > 0 && index == 1 && currentFragment instanceof HomeCommunityFragmentV5)
        {
            ((HomeCommunityFragmentV5) currentFragment).selectTab(communitySubTab);
        }

        ((HomeBaseFragmentV5) currentFragment).onTabSelected();
        // The sub tab is cleared after each selection, so a later plain tap on community does not
        // reopen the old sub tab.
        communitySubTab = 0;
    }

    /**
     * Every unblock re-runs the popup check, so the advert can appear as soon as the last block is
     * cleared.
     */
    private void removeBlockType(int type)
    {
        blockTypes.remove(type);
        showAdverseDialogIfNeeded();
    }

    /**
     * 重新启动首页
     *
     * @param context
     */
    public static void startHomeActivity(Context context)
    {
        context.startActivity(new Intent(context, HomeActivityV5.class).putExtra(EXTRA_ACTIVITY_RESTART, true));
    }

    /**
     * Each early return leaves the advert for a later trigger: a block removal or an AdvertConfig
     * event. The dialog object is built once and its request runs again on every call that passes
     * the guards.
     */
    private void showAdverseDialogIfNeeded()
    {
        if (LoginUserHolder.isGuest())
        {
            return;
        }
        if (!FunctionAgreement.isAgreed())
        {
            return;
        }
        if ("quickapp".equals(utm_source))
        {
            // 快应用启动不弹广告
            return;
        }
        // 仍有遮挡类型时不弹
        if (!blockTypes.isEmpty())
        {
            return;
        }
        if (needsAgreementUpdate())
        {
            return;
        }
        if (agreementUpdateDialog != null && agreementUpdateDialog.isShowing())
        {
            return;
        }
        if (adverseDialog == null)
        {
            adverseDialog = new HomeAdverseDialog();
            adverseDialog.setActivity(this);
        }
        adverseDialog.requestNormalAdverts();
    }

    /**
     * currentFragment must already be non-null and added, because it is hidden in the same
     * transaction. It is updated before the transaction runs, so later code already sees the new
     * tab. Selecting the current fragment again does nothing.
     */
    public void switchFragment(Fragment to)
    {
        if (currentFragment != to)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded())
            {
                // A fragment not yet added, such as the equipment fragment on its first use, is
                // added to the content container while the previous one is hidden.
                transaction.hide(currentFragment).add(R.id.content, to).commit();
            }
            else
            {
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }

    /**
     * 新注册用户的引导页
     */
    @SuppressLint("InflateParams")
    private void showNewRegGuide()
    {
        boolean isNewReg = getIntent().getBooleanExtra("isNewReg", false);
        if (isNewReg || PreferenceStore.getDefault().getBoolean("isNewReg", false))
        {
            mSplashWidget.setNewReg(true);
            RelativeLayout guideView = findViewById(R.id.guide_view);
            if (guideView == null)
            {
                return;
            }
            addBlockType(blockTypeGuide);
            View communityGuide = getLayoutInflater().inflate(R.layout.dialog_home_guide_community_tab, null);
            View discoverGuide = getLayoutInflater().inflate(R.layout.dialog_home_guide_discover_tab, null);
            View integralGuide = getLayoutInflater().inflate(R.layout.dialog_home_guide_priradex_integra, null);
            // The top margin clears the status bar because onStart lays the
            // window out full screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = ScreenUtils.getStatusBarHeight();
            guideView.addView(communityGuide, params);
            communityGuide.findViewById(R.id.btn_know1).setOnClickListener(v -> {
                guideView.removeView(communityGuide);
                guideView.addView(discoverGuide, params);
                PreferenceStore.getDefault().putBoolean("isNewReg", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            discoverGuide.findViewById(R.id.btn_know2).setOnClickListener(v -> {
                guideView.removeView(discoverGuide);
                guideView.addView(integralGuide, params);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            integralGuide.findViewById(R.id.btn_know3).setOnClickListener(v -> onGuideDismissed(guideView, integralGuide, v));
        }
        else
        {
            clearGuide();
        }
    }

    /**
     * Guests are skipped. Installation tracking sends the channel reported by SystemUtils.
     */
    private void trackInstallation()
    {
        if (LoginUserHolder.isGuest())
        {
            return;
        }
        new AnalyticsManager.Builder().trackInstallation(SystemUtils.getChannel());
    }

    private void clearGuide()
    {
    }

    /**
     * An unknown tag does nothing. A count of 0 or less hides the dot.
     */
    @Override
    public void updateNoticeCount(String tag, int count)
    {
        View v = noticeViews.get(tag);
        if (v != null)
        {
            v.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Its positive button opens the
     * friends screen route.
     */
    public void showFriendsTip()
    {
        new MyMaterialDialog.Builder(this).content(R.string.screen_friend_tip)
                .positiveText(R.string.go_immediacy).positiveColorRes(R.color.white).cancelable(false)
                .onPositive((dialog, which) -> {
                    openFriendsScreen(dialog, which);
                }).show();
    }

    /**
     * initAudioIfIdle runs before the activity finishes.
     */
    @Override
    public void finish()
    {
        RunRecordFacade.getInstance().initAudioIfIdle(this);
        super.finish();
    }

    /**
     * The title depends on the active scheme. For example, currentTab 2 gives "首页" with the
     * equipment tab and "广场" without it. Unknown indexes keep the default "首页".
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        String title = "首页";
        switch (currentTab)
        {
            case 0:
                title = hasEquipmentTab ? "装备" : "首页";
                break;
            case 1:
                title = "社区";
                break;
            case 2:
                title = hasEquipmentTab ? "首页" : "广场";
                break;
            case 3:
                title = hasEquipmentTab ? "广场" : "我的";
                break;
            case 4:
                title = "我的";
                break;
        }
        jsonObject.put("$title", title);
        return jsonObject;
    }

    @Override
    public String getScreenUrl()
    {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 276)
        {
            recreate();
        }
    }

    /**
     * A fresh advert configuration re-runs the popup check in case all blocks were already
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertLoadEvent(AdvertConfig event)
    {
        showAdverseDialogIfNeeded();
    }

    /**
     * Math.abs lets a clock moved backward still count as a first press. During a run, the
     * confirming press sends the user to the launcher and the run keeps going. Otherwise every
     * activity is finished, AppExitEvent is posted and InputMethodManagerActivity is started. For
     * example, presses at 0 ms and 1500 ms exit, but presses at 0 ms and 2500 ms each show the
     * toast.
     */
    @Override
    public void onBackPressed()
    {
        if (Math.abs(System.currentTimeMillis() - lastBackPressedTime) > 2000)
        {
            if (RunRecordFacade.getInstance().isStarted()) // 正在跑步
            {
                showToast("再按一次将回到桌面");
            }
            else
            {
                showToast("再按一次将退出速行家");
            }
        }
        else
        {
            if (RunRecordFacade.getInstance().isStarted())
            {
                try
                {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                ActivityStack.getInstance().finishAll();
                EventBus.getDefault().post(new AppExitEvent());
                finish();

                Intent intent = new Intent(this, InputMethodManagerActivity.class);
                startActivity(intent);
            }
        }
        // Updated on every press, including the confirming one.
        lastBackPressedTime = System.currentTimeMillis();
        PreferenceStore.getDefault().putBoolean("jiran_train", true);
    }

    /**
     * GRouter.inject runs before super.onCreate so tab and utm_source are filled before any use.
     * The ad show time is reset to 0 at each creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        GRouter.inject(this);
        AdShowRecord.getInstance().setLastShowTime(0L);
        Logger.info("打开首页极速版-" + (ServerConfig.isArm64() ? "ARM64" : "ARM32"));
        Logger.info("已同意的隐私协议：" + FunctionAgreement.getEnabledFunctionName());
        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            restoredFromState = true;
        }
        setContentView(R.layout.activity_home_v5);
        scheduleBackgroundInit();

        tabStub = findViewById(R.id.layout_tab);
        currentTab = 0;
        tabStub.setLayoutResource(R.layout.old_tab_layout);
        // The tab layout must be inflated from the stub before ButterKnife.bind, because the bound
        // tab views live in that inflated layout.
        tabStub.inflate();

        ButterKnife.bind(this);
        // Registered on the guest path too, which finishes at once. onDestroy always unregisters.
        EventBus.getDefault().register(this);

        // A guest who is not a visitor is sent to login. The deep link is saved first as the
        // pending URL, so the next home launch can restore it.
        if (!VisitorKt.isVisitor() && LoginUserHolder.isGuest())
        {
            // 未登录：保存跳转链接后进入登录页
            if (getIntent().getDataString() != null)
            {
                MySharedPreferences.getInstance().setPendingUrl(getIntent().getDataString());
            }
            UrlParamsBuilder params = new UrlParamsBuilder();
            params.put("avideHack", 1);
            params.put("utm_source", utm_source);
            GRouter.getInstance().startActivity(this, "priradex://login?" + params.build());
            finish();
        }
        else
        {
            // 从登录进入
            if (!TextUtils.isEmpty(MySharedPreferences.getInstance().getPendingUrl()))
            {
                String url = MySharedPreferences.getInstance().getPendingUrl();
                if (url != null)
                {
                    getIntent().setData(Uri.parse(url));
                    MySharedPreferences.getInstance().setPendingUrl(null);
                }
            }

            // The equipment tab is for the users on the equipment white list (kept at sign-in and
            // on each start of home).
            hasEquipmentTab = PreferenceStore.getDefault().getBoolean("equipment_white_list", false);
            mTabViews.get(0).setVisibility(hasEquipmentTab ? View.VISIBLE : View.GONE);
            // The lists are rebuilt so list index matches tab index: index 0 becomes the home view
            // (bound index 2), then community, discover and me.
            if (!hasEquipmentTab)
            {
                // 没有装备Tab
                List<View> lst = new ArrayList<>();
                lst.add(mTabViews.get(2));
                lst.add(mTabViews.get(1));
                lst.add(mTabViews.get(3));
                lst.add(mTabViews.get(4));
                mTabViews = lst;

                List<ImageView> lstIco = new ArrayList<>();
                lstIco.add(mTabImages.get(2));
                lstIco.add(mTabImages.get(1));
                lstIco.add(mTabImages.get(3));
                lstIco.add(mTabImages.get(4));
                mTabImages = lstIco;

                List<TextView> lstText = new ArrayList<>();
                lstText.add(mTabText.get(2));
                lstText.add(mTabText.get(1));
                lstText.add(mTabText.get(3));
                lstText.add(mTabText.get(4));
                mTabText = lstText;
            }

            trackInstallation();

            // All view models are scoped to this activity, so they survive configuration changes.
            homeEqViewModel = new ViewModelProvider(this).get(HomeEqViewModel.class);
            marathonViewModel = new ViewModelProvider(this).get(OLMarathonViewModel.class);
            trialShoeViewModel = new ViewModelProvider(this).get(TrialShoeViewModel.class);
            runningDataViewModel = new ViewModelProvider(this).get(RunningDataViewModel.class);
            Intent intent = getIntent();
            // The substring checks run in order and the first match wins. "tab=home" is tested
            // before the community routes, so a URL containing both opens home.
            if (intent != null && intent.getData() != null)
            {
                String url = getIntent().getData().toString();
                if (url.contains("tab=home"))
                {
                    currentTab = hasEquipmentTab ? 2 : 0;
                }
                else if (url.contains("timeline_recommend") || url.contains("tab=community"))
                {
                    // 首页-社区-推荐
                    currentTab = 1;
                    communitySubTab = 2;
                }
                else if (url.contains("timeline_follow"))
                {
                    // 首页-社区-关注
                    currentTab = 1;
                    communitySubTab = 1;
                }
                else if (url.contains("topic_main"))
                {
                    currentTab = 1;
                    communitySubTab = 3;
                }
                else if (url.contains("tab=discovery"))
                {
                    currentTab = hasEquipmentTab ? 3 : 2;
                }
                else if (url.contains("tab=me"))
                {
                    currentTab = hasEquipmentTab ? 4 : 3;
                }
            }

            noticeViews.put("社区", notice_red_community);
            noticeViews.put("我", notice_red_me);

            mainFragment = new HomeMainFragmentV5();
            meFragment = new HomeMeFragmentV5();
            communityFragment = new HomeCommunityFragmentV5();
            discoverFragment = new HomeDiscoverFragmentV5();
            mainFragment.setHomeV5Callback(this);
            meFragment.setHomeV5Callback(this);
            communityFragment.setHomeV5Callback(this);
            discoverFragment.setHomeV5Callback(this);
            // The four fixed fragments are added together with only the main one shown.
            // currentFragment must be set before selectTab, because switchFragment hides it.
            currentFragment = mainFragment;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mainFragment)
                    .add(R.id.content, meFragment)
                    .add(R.id.content, discoverFragment)
                    .add(R.id.content, communityFragment)
                    .hide(meFragment)
                    .hide(communityFragment)
                    .hide(discoverFragment)
                    .show(currentFragment).commitAllowingStateLoss();
            // Must exist before the first selectTab call, which reads it.
            friendsHelper = new ImportTotalCache();

            scheduleAppUpdateCheck();
            refreshTabData();
            // The tab from the URL is selected first. A "tab" router value then selects again and
            // overrides it.
            selectTab(currentTab, false);
            showNewRegGuide();
            if ("home".equals(tab))
            {
                selectTab(hasEquipmentTab ? 2 : 0, false);
            }
            else if ("community".equals(tab))
            {
                selectTab(1, false);
            }
            else if ("discovery".equals(tab))
            {
                selectTab(hasEquipmentTab ? 3 : 2, false);
            }
            else if ("me".equals(tab))
            {
                selectTab(hasEquipmentTab ? 4 : 3, false);
            }
            else if ("equipment".equals(tab))
            {
                selectTab(0, false);
            }
            // The boolean result is not used here; deep links consumed by the handler simply skip
            // the splash.
            handleSplashIntent(getIntent());
            // Push startup and the user id alias run only when either listed agreement function is
            // enabled. The alias callback's result is ignored.
            if (FunctionAgreement.isAnyFunctionEnabled("func_h5activity", "func_other"))
            {
                PushAgent.getInstance(this).onAppStart();
                PushAgent.getInstance(this).addAlias("" + LoginUserHolder.getInstance().getUid(), "Jourun", (isSuccess, message) -> {

                });
            }

            // 试穿活动
            observeTrialData();

            // The receiver and the white-list observer are registered before the white-list load,
            // so the result is stored for the next start.
            registerAntiCheatReceiver();
            observeEquipmentWhiteList();

            homeEqViewModel.loadEquipmentWhiteList();
            showAgreementUpdateIfNeeded();

            // The gesture detectors must exist before any touch reaches the tab handlers.
            setupGestureDetectors();
            observeEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateNotifyEvent(DataUpdateEvent event)
    {
        // Only events of type 100 re-check the agreement dialog. Other types are ignored.
        if (event.getType() == 100)
        {
            refreshTabData();
            showAgreementUpdateIfNeeded();
        }
    }

    private void refreshTabData()
    {
    }

    @Override
    public void onDestroy()
    {
        PushManager.clear();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            notificationManager.cancelAll();
        }
        ImageLoader.getInstance().clear();
        FileLogger.getInstance().flushToFile();
        EventBus.getDefault().unregister(this);
        CacheCleaner.clear();
        // The receiver is null when onCreate took the guest path, so unregisterReceiver is called
        // only when it was registered.
        if (antiCheatReceiver != null)
        {
            unregisterReceiver(antiCheatReceiver);
        }
        super.onDestroy();
    }

    /**
     * The event is sticky, so a location posted before registration is still delivered. It is
     * removed only after the advert dialog receives it. If no dialog exists yet, the event stays
     * in the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeLocationEvent(LocationHolder event)
    {
        LocationBean bean = event.getLocation();
        if (bean == null)
        {
            return;
        }
        if (adverseDialog == null)
        {
            return;
        }
        adverseDialog.onLocationReady(bean);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMalathonRecordUploadEvent(MarathonRecordUploadEvent event)
    {
        // Reloads marathons with true after a marathon record upload.
        marathonViewModel.loadMarathons(true);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The restart extra triggers recreate, but the tab handling below still runs on this
        // intent.
        if (intent.getBooleanExtra(EXTRA_ACTIVITY_RESTART, false))
        {
            recreate();
        }
        if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())
                && intent.getData().toString().contains("priradex://home"))
        {
            return;
        }
        // Every route handled below selects community tab 1, with sub tab 2 for feed_main or
        // timeline_recommend, 1 for timeline_follow and 3 for topic_main.
        currentTab = 1;
        if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString()) && (
                intent.getData().toString().contains("feed_main") || intent.getData().toString()
                        .contains("timeline_recommend")))
        {
            communitySubTab = 2;
            selectTab(currentTab, false);
            return;
        }
        else if (intent.getData() != null && intent.getData().toString().contains("timeline_follow"))
        {
            communitySubTab = 1;
            selectTab(currentTab, false);
            return;
        }
        else if (intent.getData() != null && intent.getData().toString().contains("topic_main"))
        {
            communitySubTab = 3;
            selectTab(currentTab, false);
            return;
        }
        else
        {
            // Guests do not get other deep links handled here.
            if (LoginUserHolder.isGuest())
            {
                return;
            }
            DeepLinkHandler.handle(this, intent);
        }
    }

    @Override
    public void onPause()
    {
        if (null != mSplashWidget)
        {
            mSplashWidget.clearAnimation();
        }
        super.onPause();
        // The log flush is skipped while another activity was launched within the last 2000 ms.
        if (Math.abs(System.currentTimeMillis() - lastStartActivityTime) > 2000)
        {
            FileLogger.getInstance().flushToFile();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDraftFeedEvent(PostDraftFeedEvent event)
    {
        selectTab(1, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The run visuals are recomputed on every resume, so the tab bar reflects runs started or
        // stopped elsewhere.
        iv_gif_tab_run.setImageResource(R.drawable.ico_tab_run);
        if (hasEquipmentTab)
        {
            // In the equipment scheme, the home tab icon and label turn into a run indicator while
            // a run is in progress.
            mTabImages.get(2)
                    .setImageResource(RunRecordFacade.getInstance().isStarted() ? R.drawable.ico_tab_running : R.drawable.ico_tab_unrun);
            mTabText.get(2).setText(RunRecordFacade.getInstance().isStarted() ? ResourceUtils.getString(
                    R.string.mid_tabbar_run) : ResourceUtils.getString(R.string.mid_home));
        }
        iv_tab_run.setVisibility(RunRecordFacade.getInstance().isStarted() ? View.GONE : View.VISIBLE);
        tv_tab_run.setVisibility(RunRecordFacade.getInstance().isStarted() ? View.VISIBLE : View.GONE);
        mainFragment.setTabRunTextVisibility(RunRecordFacade.getInstance().isStarted() ? View.VISIBLE : View.GONE);
        mainFragment.setTabRunIconVisibility(RunRecordFacade.getInstance().isStarted() ? View.GONE : View.VISIBLE);
        mSplashWidget.showIfNeeded();
        MarketCommentInvite.checkAndShow(this);

        // 防作弊参数
        SportController sportController = SportController.getInstance(this);
        {
            // Reapplied on every resume from the "AntiCheat" preferences, with defaults false,
            // false, 0.05 and 12. This replaces any values set by the threshold broadcast.
            boolean enableStatic = PreferenceStore.get("AntiCheat").getBoolean("enableStaticOffsetFix_android", false);
            boolean enableAntiCheat = PreferenceStore.get("AntiCheat").getBoolean("enableAntiCheat_android", false);
            float enableAntiCheatThredhold = PreferenceStore.get("AntiCheat")
                    .getFloat("enableAntiCheatThredhold_android", 0.05f);
            int antiCheatThredholdCount = PreferenceStore.get("AntiCheat")
                    .getInt("antiCheatThredholdCount_android", 12);
            sportController.antiCheatThredhold(enableStatic, enableAntiCheat, enableAntiCheatThredhold, antiCheatThredholdCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenFriendsSuccessEvent(FollowEmpty event)
    {
        // After the friends screen succeeds, the home tab is selected under either scheme.
        selectTab(hasEquipmentTab ? 2 : 0, false);
    }

    /** The server ended the session (MyException): the user is signed out and sent to sign in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionExpiredEvent(SessionExpiredEvent event)
    {
        // The session-expired event runs the same logout navigation as the account-cancel message,
        // whether or not utm_source is set.
        AccountNavigator.afterAccountLogout(this, utm_source);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMainTipsEvent(ShowMainTipsEvent event)
    {
        if (isFinishing())
        {
            return;
        }
        boolean isShowMainTips = (currentFragment instanceof HomeMainFragmentV5);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The light status bar flag needs API 23, and the full-screen layout is why the guide
        // views add a status-bar top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // 装备，社区，首页，广场，我的

    @OnClick(R.id.layout_tab_community)
    public void onTabCommunity(View v)
    {
        AnalyticsManager.appClick("社区");
        // Tab taps pass withAni true, so the first-time toasts can appear. The index depends on
        // the active scheme.
        selectTab(1, true);
    }

    @OnClick(R.id.layout_tab_discover)
    public void onTabDiscover(View v)
    {
        AnalyticsManager.appClick("广场");
        selectTab(hasEquipmentTab ? 3 : 2, true);
    }

    @OnClick(R.id.layout_tab_equipment)
    public void onTabEquipment(View v)
    {
        AnalyticsManager.appClick("装备");
        selectTab(0, true);
    }

    @OnClick(R.id.layout_tab_home)
    public void onTabMain(View v)
    {
        AnalyticsManager.appClick("首页");
        selectTab(hasEquipmentTab ? 2 : 0, true);
    }

    @OnClick(R.id.layout_tab_me)
    public void onTabMe(View v)
    {
        AnalyticsManager.appClick("我");
        selectTab(hasEquipmentTab ? 4 : 3, true);
    }

    @OnClick(R.id.rl_tab_run)
    public void onTabRun(View v)
    {
        // Tapping the run button also hides the start-run guide. This does not set the guide's
        // closed flag.
        StartRunHelper.checkStartRun(this);
        llStartRunGuide.setVisibility(View.GONE);
    }

    // 双击 Tab 回到顶部
    @OnTouch(R.id.layout_tab_equipment)
    public boolean onTouchEquipment(View v, MotionEvent event)
    {

        return equipmentGestureDetector.onTouchEvent(event);
    }

    @OnTouch(R.id.layout_tab_community)
    public boolean onTouchCommunity(View v, MotionEvent event)
    {
        return communityGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        String msg = "onTrimMemory: " + level;
        // Glide trims its memory caches for the given level.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (ServerConfig.getInstance().isDebug())
        {
            Logger.info("首页加载耗时：" + (System.currentTimeMillis() - createTime));
        }
    }

    @OnClick(R.id.btnCloseGuide)
    public void onbtnCloseGuide()
    {
        // Records that the user closed the start-run guide.
        PreferenceStore.getDefault().putBoolean("start_run_guide", true);
        llStartRunGuide.setVisibility(View.GONE);
    }

    /**
     * The RunLauncher entry point used by fragments does the same thing as tapping the run button.
     */
    @Override
    public void start()
    {
        StartRunHelper.checkStartRun(this);
        llStartRunGuide.setVisibility(View.GONE);
    }

    /**
     * Activity.startActivity delegates to this overload, so ordinary launches from this activity
     * also update lastStartActivityTime.
     */
    @Override
    @RequiresApi(api = 16)
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options)
    {
        super.startActivityForResult(intent, requestCode, options);
        lastStartActivityTime = System.currentTimeMillis();
    }
}
