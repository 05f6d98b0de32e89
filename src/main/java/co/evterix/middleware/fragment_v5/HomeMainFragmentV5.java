/*
 * Builds the home tab: it inflates the home layout, binds its views with ButterKnife, and fills
 * each section from view models, provider services and shared preferences. Weekly chart, task
 * list, discovery tiles, weather, trial shoes and avatar gear come from LiveData observers tied to
 * the view lifecycle. Banner adverts are read synchronously, padded with copies at both ends so
 * the pager can loop, and auto-advanced by a timer that runs only while the banner is on screen.
 * Total mileage counts up through an Rx interval. EventBus subscriptions registered in
 * onViewCreated and removed in onDestroyView trigger targeted reloads, and swipe, resume and
 * advert events re-run most of the same loads.
 */
package co.evterix.middleware.fragment_v5;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.FindingModule;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.eventbus.FeedChangeEvent;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.StatusNestedScrollView;
import co.evterix.app.widget.TextureVideoView;
import co.evterix.avatar.model.AvatarViewModel;
import co.evterix.avatar.ui.activity.AvatarEditActivity;
import co.evterix.avatar.widget.AvatarView;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.bet.bean.UserJoinClassBean;
import co.evterix.feed.viewmodel.FeedViewModelV2;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import co.evterix.middleware.fragment_v5.adapter.HomeMainMarathonAdapter;
import co.evterix.middleware.fragment_v5.adapter.RecommendAdapter;
import co.evterix.middleware.viewmodel.HomeMainViewModel;
import co.evterix.middleware.widget.MainPageWeekChart;
import co.evterix.shoe.adapter.TrialShoeAdapter;
import co.evterix.shoe.trial.bean.TrialShoe;
import co.evterix.shoe.trial.model.TrialShoeViewModel;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlanDetail;
import co.evterix.weather.bean.Weather;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.priradex.banner.PriradexBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import advert.config.AdvertStub;
import avatar.state.AvatarChangeState;
import app.core.LoginUserHolder;
import app.agreement.FunctionAgreement;
import app.misc.UserBetClassHolder;
import plan.info.PlanIdPair;
import plan.model.EmptyPlanMarker;
import shoe.model.UserShoeIdHolder;
import user.list.model.EmptyUserListMarker;
import app.base.core.resource.Resource;
import app.core.common.data.event.DataUpdateEvent;
import app.middleware.provider.AdvertService;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.FontUtils;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.core.weather.WeatherIconMapper;
import app.base.core.ad.AdScrollHelper;
import app.net.result.Result2;
import lib.core.middleware.banner.BannerTimer;
import lib.core.middleware.banner.BusinessTypeComparator;
import lib.core.middleware.banner.DefaultAdvertComparator;
import app.state.LocationHolder;
import lib.core.middleware.run.RunLauncher;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 首页主页面。
 *
 * <p>
 * 该类与 XML 布局 {@code fragment_home_main_v5.xml} 对应（ButterKnife）。
 *
 */
public class HomeMainFragmentV5 extends HomeBaseFragmentV5
        implements
            SwipeRefreshLayout.OnRefreshListener {

    // ==================== ViewModel 引用 ====================

    private HomeMainViewModel homeViewModel;
    /**
     * Supplies the wearable equipment list for the avatar view; the list is reloaded from the
     * shoe-deleted and avatar-change subscribers as well as at view creation.
     */
    private AvatarViewModel avatarViewModel;
    private TrialShoeViewModel trialShoeViewModel;
    /**
     * Created in onCreate, unlike the other view models. It is used only to upload a location when
     * a feed change event with state 1 arrives.
     */
    private FeedViewModelV2 feedViewModel;
    /**
     * Read synchronously by position number to fill the banner and the recommend strip; it is
     * assigned in onViewCreated, so the advert methods must not run before that.
     */
    private AdvertService advertRepository;
    private UserService2 userRepository;
    /**
     * Fetched lazily on the first feed change that needs a location and then kept.
     */
    private LocationService locationManager;

    // ==================== UI 状态 ====================

    private AdScrollHelper treasureAnimator;
    /**
     * Auto-advances the banner; its paused flag is flipped only by startBannerTimer and
     * stopBannerTimer, which use it to avoid scheduling twice or stopping twice.
     */
    private BannerTimer bannerTimer;
    /**
     * Starts at 1 because the padded advert list puts a copy of the last advert at index 0, so
     * index 1 is the first real advert. Page selection and the timer callback both update it.
     */
    private int bannerPosition = 1;
    /**
     * When non-null, its id and title are reported with the close click of the floating card.
     */
    private PublicAdvert treasureAdvert;

    private RecommendAdapter recommendAdapter;
    private TrialShoeAdapter trialShoeAdapter;
    private HomeMainMarathonAdapter marathonAdapter;

    // ==================== 里程动画 ====================

    private Subscription meterSubscription;
    /**
     * True while the count-up interval is running; animateMeterTo uses it with currentMeter to
     * ignore a repeat request for the same target.
     */
    private boolean meterAnimating;
    /**
     * Value shown on screen during the count-up. onNext adds to it, and the takeUntil predicate
     * reads it to decide when the stream ends.
     */
    private int displayedMeter;
    /**
     * Amount added per tick, one twentieth of the distance still to cover and never less than 1.
     */
    private int meterStep;
    /**
     * Last target passed to animateMeterTo, stored as soon as the animation starts. Zero means
     * nothing has been shown yet; callers then request the animated path, and updateDistanceHint
     * clears the hint.
     */
    private long currentMeter;

    // ======================== 里程提示文案 ========================
    private String distanceHint;
    /**
     * Divisor used with distanceHint, the cached hint template. Both are picked once and reused
     * while the template is non-empty; the label is rewritten only when this is above zero.
     */
    private int hintPeriod;

    // ======================================================
    // 构造与生命周期
    // ======================================================

    public HomeMainFragmentV5() {
        super("首页");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same instance survives view re-creation while the
        // fragment lives.
        feedViewModel = new ViewModelProvider(this).get(FeedViewModelV2.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_main_v5, container, false);
        // Binding must happen here because onViewCreated and every observer callback dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout.setOnRefreshListener(this);
        // The timer reports through timerCallback; 3000 is passed as its interval argument.
        bannerTimer = new BannerTimer(timerCallback, 3000);
        treasureAnimator = new AdScrollHelper(layout_treasure);

        // Scroll start and stop are forwarded to the helper that animates the floating card. Every
        // scroll change re-checks banner visibility, so auto-scroll runs only while the banner's
        // top is on screen.
        scroll_view.setOnScrollStatusListener(new StatusNestedScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStart() {
                treasureAnimator.onScrollStart();
            }

            @Override
            public void onScrollStop() {
                treasureAnimator.onScrollStop();
            }

            @Override
            public void onScrollChange(@NotNull NestedScrollView v,
                    int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isBannerVisibleOnScreen()) {
                    startBannerTimer();
                } else {
                    stopBannerTimer();
                }
            }
        });

        // 沉浸式顶部适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the content below the status bar by its height so the top bar does not sit
            // under it.
            ll_main_contain.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }

        // ViewModel 初始化
        homeViewModel = new ViewModelProvider(this).get(HomeMainViewModel.class);
        avatarViewModel = new ViewModelProvider(this).get(AvatarViewModel.class);
        trialShoeViewModel = new ViewModelProvider(this).get(TrialShoeViewModel.class);

        advertRepository = ProviderRegistry.getAdvert();
        userRepository = ProviderRegistry.getUser();

        // Adapters are attached first; observers are attached next, before the first loads are
        // triggered.
        initView();
        observeFeedChange();
        observeWeekData();
        observeFindingModules();
        observeMarathonData();
        observeAvatarViewModel();
        observeWeather();

        // Same order as the sticky advert handler: banner, floating card, recommend strip, trial
        // shoes.
        refreshHomeAdvert();
        hideTreasure();
        updateRecommendList();
        observeTrialShoes();

        refreshTrainData(true);
        homeViewModel.loadFindingModules();

        // Registration is paired with unregister in onDestroyView. Sticky events already posted,
        // such as the advert stub and location, are delivered during this call.
        EventBus.getDefault().register(this);
        // Wired in code rather than with @OnClick so the instrumented handler can report the view
        // to the analytics helper.
        tv_trial_show_more.setOnClickListener(this::onTrialMoreClick);
    }

    private void initView() {
        // region 首页活动专区
        recommendAdapter = new RecommendAdapter();
        rv_main_activities.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_main_activities.setAdapter(recommendAdapter);
        rv_main_activities.addItemDecoration(new TrialShoeAdapter.RecommendItemDecoration());
        // Nested scrolling is off so the outer scroll view alone handles vertical drags.
        rv_main_activities.setNestedScrollingEnabled(false);
        // endregion
        // region 跑鞋体验
        LinearLayoutManager tryShoeLayoutmanger = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        rv_main_trial.setLayoutManager(tryShoeLayoutmanger);
        // Not attached to the list here; onTrialShoesLoaded attaches it once a non-empty result
        // arrives.
        trialShoeAdapter = new TrialShoeAdapter(true);
        rv_main_trial.addItemDecoration(new TrialShoeAdapter.RecommendItemDecoration());
        ((SimpleItemAnimator) rv_main_trial.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_main_trial.getItemAnimator().setChangeDuration(0);
        // endregion
        // region 跑步任务
        marathonAdapter = new HomeMainMarathonAdapter();
        // Vertical list inside the scroll view; nested scrolling is off so the page scrolls as
        // one.
        marathon_recycler_view.setNestedScrollingEnabled(false);
        marathon_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        marathon_recycler_view.setAdapter(marathonAdapter);
        // endregion
    }

    // ======================== 下拉刷新 ========================

    @Override
    public void onRefresh() {
        // Re-runs the loads done at view creation. The spinner is stopped by whichever of
        // updateWeather, updateWeekChart, updateMarathonList or onFindingModulesLoaded is called
        // next.
        refreshHomeAdvert();
        homeViewModel.loadFindingModules();
        refreshRecords();
        refreshTrainData(true);
        homeViewModel.showCachedWeather();
        observeTrialShoes();
    }

    /**
     * Lets the host toggle the run tab icon and text separately.
     */
    public void setTabRunIconVisibility(int visibility) {
        iv_tab_run.setVisibility(visibility);
    }

    public void setTabRunTextVisibility(int visibility) {
        tv_tab_run.setVisibility(visibility);
    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabUnselected() {
    }

    // ======================================================
    // 数据观察
    // ======================================================

    /**
     * 本周里程数据观察。
     */
    public void observeWeekData() {
        // Each observer is bound to the view lifecycle owner, so no callback reaches views after
        // onDestroyView.
        homeViewModel.weekDistances.observe(getViewLifecycleOwner(), this::updateWeekChart);
    }

    /**
     * 马拉松任务栏数据观察。
     */
    public void observeMarathonData() {
        homeViewModel.homeItems.observe(getViewLifecycleOwner(), this::updateMarathonList);
    }

    /**
     * 发现模块数据观察。
     */
    public void observeFindingModules() {
        homeViewModel.findingModules.observe(getViewLifecycleOwner(), this::onFindingModulesLoaded);
    }

    /**
     * 头像和装备数据观察。
     */
    private void observeAvatarViewModel() {
        avatarViewModel.getEqptList().observe(getViewLifecycleOwner(), this::updateAvatarEquipment);
        // Observer is attached before the load so the result is delivered to
        // updateAvatarEquipment.
        avatarViewModel.loadEqptList(true);
    }

    /**
     * 天气数据观察，游客隐藏天气栏。
     */
    private void observeWeather() {
        // Guest state is checked only when the view is created; the weather bar keeps this
        // visibility until the view is rebuilt.
        if (LoginUserHolder.isGuest()) {
            ll_main_weather.setVisibility(View.GONE);
        } else {
            ll_main_weather.setVisibility(View.VISIBLE);
            homeViewModel.weatherData.observe(getViewLifecycleOwner(), this::updateWeather);
            // Pushes the cached weather into weatherData so the bar fills before any location
            // event triggers a refresh.
            homeViewModel.showCachedWeather();
        }
    }

    /**
     * 刷新里程显示。
     */
    public void refreshMeterData(boolean withAnim) {

        // Returns early when the fragment is not attached, since this is also reached from event
        // subscribers.
        if (!isAdded()) {
            return;
        }

        int uid = LoginUserHolder.getInstance().getUid();
        UserExtraV2 extra = userRepository.getUserExtra(uid);

        // Guests take the total from the view model; signed-in users take allmeter from the stored
        // user extra. Both are cast to int.
        if (LoginUserHolder.isGuest()) {
            animateMeterTo((int) homeViewModel.totalMeters(), withAnim);
        } else {
            animateMeterTo((int) extra.allmeter, withAnim);
        }
        // Runs after animateMeterTo because the hint reads currentMeter, which that call has just
        // set.
        updateDistanceHint();
    }

    /**
     * 刷新运动记录数据。
     */
    public void refreshRecords() {
        homeViewModel.loadWeekRecords();
    }

    /**
     * 刷新用户训练/打卡课程数据。
     */
    public void refreshTrainData(boolean isRefresh) {
        homeViewModel.loadHomeData(isRefresh);
    }

    private void updateWeather(Weather weather) {
        // The spinner stops even when the weather is null.
        swipeLayout.setRefreshing(false);
        if (weather == null) {
            return;
        }
        // Temperature and PM2.5 go on two lines; for example temp 26 and pm25 35 display as "26℃",
        // then "PM2.5 35".
        tv_main_weather.setText(String.format("%s℃\nPM2.5 %s", weather.getTemp(), weather.getPm25()));
        iv_main_weather.setImageResource(WeatherIconMapper.getIconResId(weather.getWeatherCode()));
    }

    private void updateMissionIcon() {
        // Shows the prompt icon when today's start time in seconds is later than the stored last
        // sign date; a missing date reads as 0, so the prompt shows.
        int now = homeViewModel.todayStartSeconds();
        int lastMissionSignDate = PreferenceStore.getUserPrefs().getInt("last_mission_sign_date", 0);
        iv_main_task.setImageResource(
                now > lastMissionSignDate ? R.drawable.icon_home_mission_prompt : R.drawable.icon_home_mission_normal);
    }

    // region 里程动画
    private int addDisplayedMeter(int add) {
        // Adds to the shown value and returns the new total; called from onNext after each frame
        // is drawn.
        return displayedMeter += add;
    }

    private int getDisplayedMeter() {
        return displayedMeter;
    }

    private int setDisplayedMeter(int add) {
        return displayedMeter = add;
    }

    private int getMeterStep() {
        return meterStep;
    }

    public void animateMeterTo(int targetMeter, boolean withAnim) {
        // A repeat call for the target already being animated leaves the running stream alone.
        if (meterAnimating && currentMeter == targetMeter) {
            return;
        }
        // A lower target, or a caller asking for no animation, cancels any running stream and
        // writes the final value at once.
        if (targetMeter < currentMeter || !withAnim) {
            if (meterSubscription != null && !meterSubscription.isUnsubscribed()) {
                meterSubscription.unsubscribe();
            }
            tv_main_distance.setText(DistanceUtils.formatMeter(targetMeter));
            meterAnimating = false;
            currentMeter = targetMeter;
            return;
        }
        // When the flag is set, the count starts from the last target shown; otherwise it starts
        // from 0.
        if (PreferenceStore.getAppPrefs().getBoolean("show_main_add_meter_anim", false)) {
            displayedMeter = PreferenceStore.getAppPrefs().getInt("last_show_main_meter", 0);
        } else {
            displayedMeter = 0;
        }
        if (meterSubscription != null && !meterSubscription.isUnsubscribed()) {
            meterSubscription.unsubscribe();
        }
        tv_main_distance.setText(DistanceUtils.formatMeter(getDisplayedMeter()));
        // For example, counting from 0 to 10000 gives a step of 500. Counting from 9990 to 10000
        // gives 0 after integer division, which is raised to 1.
        meterStep = (targetMeter - displayedMeter) / 20;
        if (meterStep == 0) {
            meterStep = 1;
        }
        meterAnimating = true;
        // First tick after 500 ms, then one every 50 ms; the 0 to 10000 case reaches the target
        // after about 20 ticks, about 1.5 s. takeUntil still delivers the tick that meets the
        // predicate, so onNext clamps to the exact target before the stream completes.
        meterSubscription = Observable.interval(500, 50, TimeUnit.MILLISECONDS)
                .takeUntil(t -> isMeterReached(targetMeter, t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long t) {
                        // Clamps before drawing so the last frame shows the target exactly, not
                        // target plus a partial step.
                        if (getDisplayedMeter() >= targetMeter) {
                            setDisplayedMeter(targetMeter);
                            meterAnimating = false;
                        }
                        tv_main_distance.setText(DistanceUtils.formatMeter(getDisplayedMeter()));
                        addDisplayedMeter(getMeterStep());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        meterAnimating = false;
                        tv_main_distance.setText(DistanceUtils.formatMeter(targetMeter));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        // Clears the flag and stores this target, so the next animation starts from 0 unless
        // something sets the flag again.
        PreferenceStore.getAppPrefs().putBoolean("show_main_add_meter_anim", false);
        PreferenceStore.getAppPrefs().putInt("last_show_main_meter", targetMeter);
        // Stored when the animation starts, not when it finishes, so the repeat check and the hint
        // see the target at once.
        currentMeter = targetMeter;
    }

    private Boolean isMeterReached(int targetMeter, Long tick) {
        // The tick value is ignored; completion depends only on the shown value.
        return getDisplayedMeter() >= targetMeter;
    }
    // endregion

    @OnClick(R2.id.avatar_view)
    public void onAvatarClick() {
        AnalyticsManager.appClick("首页-跑者形象", "", "", 0, "");
        // The visitor check returns true when it has handled a guest, and then nothing else
        // happens.
        if (VisitorCheckHelper.checkVisitorLogin(context)) {
            return;
        }
        AvatarEditActivity.start(getActivity(), avatar_view);
        avatar_view.setTipVisible(false);
    }

    @OnClick(R2.id.rl_tab_run)
    public void onTabRun(View view) {
        // Starts a run only when the host activity implements RunLauncher; the guide flag is
        // stored either way.
        if (getActivity() != null && getActivity() instanceof RunLauncher) {
            ((RunLauncher) getActivity()).start();
        }
        PreferenceStore.getUserPrefs().putBoolean("start_run_guide", true);
        AnalyticsManager.appClick("跑步", "", "", 0, "");
    }

    @OnClick(R2.id.iv_main_task)
    public void onTaskClick() {
        AnalyticsManager.appClick("首页-任务中心", "", "", 0, "");
        if (VisitorCheckHelper.checkVisitorLogin(context)) {
            return;
        }
        GActivityCenter.MissionCenterActivity().start(getContext());
    }

    @OnClick(R2.id.tv_main_distance)
    public void onMeterDataClick() {
        AnalyticsManager.appClick("首页-累计跑量", "", "", 0, "");

        GRouter.getInstance().startActivity(getContext(), "priradex://record_history");
    }

    @OnClick(9985)
    public void onWeekDataClick() {
        GActivityCenter.RecordStatisticsActivity().start(this);
        AnalyticsManager.appClick("首页-本周跑量", "", "", 0, "");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showAdvert(AdvertStub advertStub) {
        if (PreferenceStore.getAppPrefs().getBoolean("TTADVERT_WHITE_LIST", false)) {
            return;
        }
        // Removed once handled so the same stub is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(advertStub);
        refreshHomeAdvert();
        hideTreasure();
        updateRecommendList();
        observeTrialShoes();
    }

    private void refreshHomeAdvert() {
        // Guests, and users who have not agreed to the function agreement, get no banner update at
        // all.
        if (LoginUserHolder.isGuest()) {
            return;
        }
        if (!FunctionAgreement.isAgreed()) {
            return;
        }

        String birthday = LoginUserHolder.getInstance().getBirthday();
        // Today as month-day, compared below with the month-day cut from the birthday.
        String currentDate = DateFormatter.getFormat("MM-dd").format(System.currentTimeMillis());
        String birthdayDate = "";
        String birthDateTip = "";
        // Only an 8-character birthday is used; characters 4-5 are the month and 6-7 the day. For
        // example 19900315 gives "03-15" and a tip starting "03 月 15 日 · ".
        if (!TextUtils.isEmpty(birthday) && 8 == birthday.length()) {
            birthdayDate = birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
            birthDateTip = birthday.substring(4, 6) + " 月 " + birthday.substring(6, 8) + " 日 · "
                    + DateFormatter.getDateSuffix();
        }
        // 生日特殊处理
        if (currentDate.equals(birthdayDate)) {
            tv_birthday_title.setTypeface(FontUtils.getTitleTypeface());
            // On the birthday, the birthday card replaces the banner and the advert list is not
            // read.
            rl_main_advert.setVisibility(View.VISIBLE);
            homeBanner.setVisibility(View.GONE);
            banner_birthday_advert.setVisibility(View.VISIBLE);
            tv_birthday_date.setText(birthDateTip);
        } else {
            List<PublicAdvert> advertList = advertRepository.getAdvertsByPosition(1);
            // An empty list hides the advert area and returns before any banner setup.
            if (advertList.size() > 0) {
                rl_main_advert.setVisibility(View.VISIBLE);
                boolean sort = false;
                for (PublicAdvert advert : advertList) {
                    // Each advert gets a fresh random index from 0 to 999 on every refresh. If any
                    // advert has business type 1 or 2, the whole list is sorted by
                    // BusinessTypeComparator, otherwise by DefaultAdvertComparator.
                    advert.setRandomIndex(new Random().nextInt(1000));
                    if (advert.getBusinessType() == 1 || advert.getBusinessType() == 2) {
                        // 业务类型为 1 或 2 时按业务类型排序
                        sort = true;
                    }
                }
                if (sort) {
                    Collections.sort(advertList, new BusinessTypeComparator());
                } else {
                    Collections.sort(advertList, new DefaultAdvertComparator());
                }
            } else {
                rl_main_advert.setVisibility(View.GONE);
                return;
            }
            homeBanner.setScrollDuration(500);
            homeBanner.setVisibility(View.VISIBLE);
            // Kotlin function callbacks; both are called with the banner, the item, its view and
            // its position.
            homeBanner.setBannerLoadAdapter(this::bindBannerItem);
            homeBanner.setOnBannerItemClickListener(this::onBannerClick);
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions index the padded list, because the list captured here is the same
                    // object padded in place below before the banner gets it.
                    bannerPosition = position;
                    PublicAdvert advert = advertList.get(position);
                    // Impressions are tracked only for adverts that carry an exposure URL.
                    if (advert.getExposure_url() == null) {
                        return;
                    }
                    new AnalyticsManager.Builder(
                            new AnalyticsProperty.AD_IMPRESSIONS(String.valueOf(advert.getAdId()), "banner",
                                    advert.getAdTitle(), position, "首页-banner"))
                            .property("exposure_url", advert.getExposure_url())
                            .buildTrackV2("ad_impressions");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // A drag pauses auto-scroll, settling resumes it, and idle performs the loop
                    // jump.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING : {
                            stopBannerTimer();
                            break;
                        }
                        case ViewPager.SCROLL_STATE_SETTLING : {
                            startBannerTimer();
                            break;
                        }
                        case ViewPager.SCROLL_STATE_IDLE : {
                            final ViewPager viewPager = homeBanner.getViewPager();
                            // Skips the jump until the pager has an adapter.
                            if (viewPager.getAdapter() == null) {
                                break;
                            }
                            // When the banner's item count matches the padded list, index 0 is the
                            // copy of the last advert and the last index is the copy of the first.
                            // Landing on either jumps without animation to the real item, which
                            // makes the loop look seamless.
                            if (bannerPosition == 0) {
                                viewPager.setCurrentItem(homeBanner.getItemCount() - 2, false);
                            } else if (bannerPosition == homeBanner.getItemCount() - 1) {
                                viewPager.setCurrentItem(1, false);
                            }
                            break;
                        }
                    }
                }
            });
            // More than five adverts are trimmed to five, then padded. For example A..G becomes
            // A..E, then A is appended and E is prepended: E A B C D E A, seven pages. Two to five
            // adverts are padded the same way; a single advert is not padded.
            if (advertList.size() > 5) {
                advertList.subList(5, advertList.size()).clear();
                advertList.add(advertList.get(0));
                advertList.add(0, advertList.get(advertList.size() - 2));
                homeBanner.setBannerData(R.layout.home_banner_layout_item, advertList);
            } else if (advertList.size() > 1) {
                advertList.add(advertList.get(0));
                advertList.add(0, advertList.get(advertList.size() - 2));
                homeBanner.setBannerData(R.layout.home_banner_layout_item, advertList);
            } else {
                homeBanner.setBannerData(R.layout.home_banner_layout_item, advertList);
            }
            // Opens on the saved position, 1 on first load. The offscreen limit equals the page
            // count, so every page stays bound.
            homeBanner.getViewPager().setCurrentItem(bannerPosition);
            homeBanner.getViewPager().setOffscreenPageLimit(homeBanner.getItemCount());
        }
    }

    /**
     * Banner项数据绑定回调
     */
    private Unit bindBannerItem(PriradexBanner priradexBanner, Object item, View view, Integer position) {
        // Loads the image with a grey logo as placeholder and error image. The tag view is shown
        // when isAdvertType is true.
        PublicAdvert advert = (PublicAdvert) item;
        ImageView bannerImage = view.findViewById(R.id.iv_home_banner);
        ImageView vipTag = view.findViewById(R.id.iv_main_advert_tag);
        Glide.with(this).load(advert.getImgUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ico_priradex_logo_grey).error(
                        R.drawable.ico_priradex_logo_grey))
                .into(bannerImage);
        if (advert.isAdvertType()) {
            vipTag.setVisibility(View.VISIBLE);
        } else {
            vipTag.setVisibility(View.GONE);
        }
        // Video plays only for a non-empty URL ending in .mp4. It loops, and the still image is
        // hidden once the video is prepared.
        if (advert.getVideoUrl() != null && !advert.getVideoUrl().isEmpty()
                && advert.getVideoUrl().endsWith(".mp4")) {
            TextureVideoView textureVideoView = view.findViewById(R.id.texture_view);
            textureVideoView.setDataSource(advert.getVideoUrl());
            textureVideoView.setLooping(true);
            textureVideoView.setListener(new TextureVideoView.VideoPreparedListener() {
                @Override
                public void onVideoPrepared() {
                    bannerImage.setVisibility(View.GONE);
                }
            });
            textureVideoView.play();
        }
        // Returns Unit because the banner expects a Kotlin function type.
        return Unit.INSTANCE;
    }

    /**
     * Banner点击回调
     */
    private Unit onBannerClick(PriradexBanner priradexBanner, Object item, View view, Integer position) {
        PublicAdvert advert = (PublicAdvert) item;
        // Adverts without a jump URL ignore the click and send no click event; the jump URL is
        // also sent in the exposure_url property.
        if (!TextUtils.isEmpty(advert.getJumpUrl())) {
            new AnalyticsManager.Builder(
                    new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAdId()), "banner", advert.getAdTitle(),
                            position, "首页-banner"))
                    .property("exposure_url", advert.getJumpUrl()).buildTrackV2("ad_click");
            GActivityCenter.WebViewActivity().url(advert.getJumpUrl()).openSource("广告-首页").start(this);
        }
        return Unit.INSTANCE;
    }

    @OnClick(R2.id.banner_birthday_advert)
    public void onBannerBirthdayAdvert() {
        GRouter.getInstance().startActivity(getContext(),
                "priradex://birthday_share");
    }

    private void updateRecommendList() {
        // The recommend strip shows at most the first 10 adverts; a null or empty list hides the
        // title and the strip.
        List<PublicAdvert> list = advertRepository.getAdvertsByPosition(9);
        if (list != null && list.size() > 0) {
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            recommendAdapter.setNewData(list);
            tv_main_recommend.setVisibility(View.VISIBLE);
            hs_main_activities.setVisibility(View.VISIBLE);
        } else {
            tv_main_recommend.setVisibility(View.GONE);
            hs_main_activities.setVisibility(View.GONE);
        }
    }

    private void hideTreasure() {
        // Hides the floating card only after the function agreement; otherwise its visibility is
        // left unchanged.
        if (!FunctionAgreement.isAgreed()) {
            return;
        }
        layout_treasure.setVisibility(View.GONE);
    }

    @OnClick(8073)
    public void onTreasureClose() {
        layout_treasure.setVisibility(View.GONE);
        if (treasureAdvert != null) {
            AnalyticsManager.appClick("首页-悬浮卡片-关闭", String.valueOf(treasureAdvert.getAdId()),
                    treasureAdvert.getAdTitle(), "");
        }
    }

    private void updateDistanceHint() {
        // With no mileage yet, the hint is blanked and no lookup happens.
        if (currentMeter == 0) {
            tv_main_distance_about.setText("");
            return;
        }
        // Hint templates come from the notify parameter with key 13007. They are looked up only
        // while no template is cached.
        NotifyParams.Notify runVolume = NotifyParams.getInstance().get(13007);
        if (runVolume != null && TextUtils.isEmpty(distanceHint)) {
            try {
                // A param of the wrong type throws inside the try block; the exception is caught
                // and printed, and no hint is picked.
                List<NotifyParams.RunVolumeText> textList = (List<NotifyParams.RunVolumeText>) runVolume.param;
                int maxLevel = 0;
                NotifyParams.RunVolumeText maxText = null;
                for (NotifyParams.RunVolumeText text : textList) {
                    // Picks the entry with the highest level at or below the mileage that has at
                    // least one text. For example, at 42195 m with levels 10000 and 40000, the
                    // 40000 entry wins.
                    if (this.currentMeter >= text.level && text.level > maxLevel && text.text.size() > 0) {
                        maxLevel = text.level;
                        maxText = text;
                    }
                }
                if (null != maxText) {
                    // A random text is chosen, and the period at the same index is taken, so the
                    // text and period lists are expected to align.
                    int index = (int) (Math.random() * maxText.text.size());
                    distanceHint = maxText.text.get(index);
                    hintPeriod = maxText.period.get(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(distanceHint)) {
            tv_main_distance_about.setText("");
        }
        if (hintPeriod > 0) {
            // Each "%s" becomes the mileage divided by the period using long division; for example
            // 42195 with period 1000 gives 42.
            tv_main_distance_about.setText(distanceHint.replace("%s", String.valueOf(currentMeter / hintPeriod)));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Auto-scroll resumes only when the fragment is shown and the banner is visible; any other
        // case stops it.
        if (!hidden && isBannerVisibleOnScreen()) {
            startBannerTimer();
        } else {
            stopBannerTimer();
        }
    }

    private void updateWeekChart(float[] kilometers) {
        swipeLayout.setRefreshing(false);
        // A null result shows the empty text and leaves the chart as it was.
        if (kilometers == null) {
            tv_main_week_empty.setVisibility(View.VISIBLE);
            return;
        }
        boolean empty = true;
        for (float data : kilometers) {
            if (data > 0) {
                empty = false;
                break;
            }
        }
        // The chart is updated even when every value is zero; only the empty text depends on
        // having a positive value.
        month_chart.setKiloMeters(kilometers);
        if (empty) {
            tv_main_week_empty.setVisibility(View.VISIBLE);
        } else {
            tv_main_week_empty.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMarathonList(List items) {
        swipeLayout.setRefreshing(false);
        if (items == null) {
            ll_main_marthon.setVisibility(View.GONE);
            ll_marathon_task_title.setVisibility(View.GONE);
            return;
        }
        // Counts finished items by type: a class joined that is fully complete or done today, an
        // online marathon with apply status 1, or a training day whose user detail is complete or
        // whose plan detail type is 2. Other item types are listed but never counted.
        int completeCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof UserJoinClassBean) {
                UserJoinClassBean classBean = (UserJoinClassBean) items.get(i);
                if (classBean.isTotalComplete() == 1 || classBean.getTodayComplete() == 1) {
                    completeCount++;
                }
            } else if (items.get(i) instanceof OLMarathonV2) {
                OLMarathonV2 olMarathon = (OLMarathonV2) items.get(i);
                if (olMarathon.getApplyStatus() == 1) {
                    completeCount++;
                }
            } else if (items.get(i) instanceof TrainData) {
                TrainData trainData = (TrainData) items.get(i);
                UserTrainPlanDetail userTrainPlanDetail = trainData.getUserTrainPlanDetail();
                PlanDetail planDetail = trainData.getPlanDetail();
                if (userTrainPlanDetail != null && (userTrainPlanDetail.isComplete() || planDetail.getDetailType() == 2)) {
                    completeCount++;
                }
            }
        }
        // The progress shows done over total; for example one counted item out of three gives
        // "1/3". An empty list hides both the title and the list.
        if (items.size() > 0) {
            ll_marathon_task_title.setVisibility(View.VISIBLE);
            ll_main_marthon.setVisibility(View.VISIBLE);
            tv_marathon_progress.setText(completeCount + "/" + items.size());
            marathonAdapter.setItems(items);
            marathonAdapter.notifyDataSetChanged();
        } else {
            ll_marathon_task_title.setVisibility(View.GONE);
            ll_main_marthon.setVisibility(View.GONE);
        }
    }

    /* 跑步路线 */
    @OnClick(R2.id.layout_domain)
    public void onDomainClick() {
        AnalyticsManager.appClick("首页-跑步路线", "首页");
        // Opens the route list only through the privacy dialog helper's callback.
        FuncPrivacyHelper.checkFuncPrivacyDialogWithCallback(context, "func_other", this::openSolnoLioList);
    }

    private Unit openSolnoLioList() {
        GRouter.getInstance().startActivity(getContext(), "priradex://solnolio_list");
        return Unit.INSTANCE;
    }

    /* 鞋库 */
    @OnClick(R2.id.layout_shoe_store)
    public void onShoeStoreClick() {
        AnalyticsManager.appClick("首页-鞋库", "首页");
        GRouter.getInstance().startActivity(getContext(), "priradex://shoe_brand");
    }

    /* 小班 */
    @OnClick(R2.id.layout_train)
    public void onTrainClick() {
        AnalyticsManager.appClick("小班私教", "", "", 0, "");
        GRouter.getInstance().startActivity(getContext(), "priradex://train_categories");
    }

    /* 极速跑道 */
    @OnClick(R2.id.layout_track)
    public void onTrackClick() {
        new AnalyticsManager.Builder(new AnalyticsProperty.FAST_TRACK_CLICK("首页-极速跑道", 0, "", "", ""))
                .buildTrackV2("fast_track_click");
        // requireContext throws if the fragment is detached when the click arrives.
        GActivityCenter.TrackStartingActivity().start(requireContext());
    }

    // ====================== 全民体验官 ======================
    private void observeTrialShoes() {
    	// Trial shoes load only when the final notify params have HomeExpCtr equal to 1; otherwise
    	// the section keeps its layout visibility.
    	if (NotifyParams.getInstance().getFinalParamsOrDefault().HomeExpCtr == 1) {
    		trialShoeViewModel
                    .getTrialShoes()
                    .observe(getViewLifecycleOwner(), this::onTrialShoesLoaded);
    		trialShoeViewModel.loadTrialShoes();
    	}
    }

    private void onTrialShoesLoaded(Result2 result) {
        // Anything other than a non-empty success hides both the title and the list.
        if (result instanceof Result2.Success) {
            List<TrialShoe> shoes = (List<TrialShoe>) ((Result2.Success) result).getData();
            if (shoes != null && shoes.size() > 0) {
                tv_trial_show.setVisibility(View.VISIBLE);
                rv_main_trial.setVisibility(View.VISIBLE);
                // The adapter is attached here, after data is known to exist.
                rv_main_trial.setAdapter(trialShoeAdapter);
                trialShoeAdapter.setShoes(shoes);
                // 跑鞋体验预加载跑鞋图片
                for (TrialShoe shoe : shoes) {
                    if (!TextUtils.isEmpty(shoe.getLoadImg())) {
                        // Preloads each loading image into the disk cache as raw data so the
                        // detail screen can show it without a fresh download.
                        Glide.with(this)
                                .load(shoe.getLoadImg())
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .preload();
                    }
                }
            } else {
                tv_trial_show.setVisibility(View.GONE);
                rv_main_trial.setVisibility(View.GONE);
            }
        } else {
            tv_trial_show.setVisibility(View.GONE);
            rv_main_trial.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onTrialMoreClick(View view) {
        AnalyticsManager.appClick("全民体验官-查看更多", "", "", 0, "");
        //点击跳转全部体验官
        GActivityCenter.TrialShoeActivity().start(getActivity());
        // Reports the click to the Sensors Data SDK, matching the @SensorsDataInstrumented
        // annotation on this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateAvatarEquipment(Resource resource) {
        // A null resource, or one with code -876, clears the avatar's equipment; otherwise its
        // data is passed on as a list.
        if (resource == null || resource.code == -876) {
            avatar_view.setCurrentEqptList(null);
        } else {
            avatar_view.setCurrentEqptList((List) resource.data);
        }
    }

    // ======================================================
    // 事件监听
    // ======================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainPlanLoadedEvent(PlanIdPair event) {
        // A loaded plan reloads the discovery tiles and the task list, with false passed as the
        // refresh argument.
        homeViewModel.loadFindingModules();
        refreshTrainData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordLoadedEvent(EmptyPlanMarker event) {
        refreshRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfoLoadedEvent(EmptyUserListMarker event) {
        // Asks for the count-up only when no mileage has been shown yet; later updates jump
        // straight to the value.
        refreshMeterData(currentMeter == 0);
    }

    /**
     * 训班信息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBetClassLoadEvent(UserBetClassHolder event) {
        refreshTrainData(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeLocationEvent(LocationHolder event) {
        // The sticky location is consumed so it drives a single weather refresh.
        EventBus.getDefault().removeStickyEvent(event);
        homeViewModel.refreshWeather(event.getLocation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteShoeEvent(UserShoeIdHolder userShoeIdHolder) {
        avatarViewModel.loadEqptList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateNotifyEvent(DataUpdateEvent event) {
        // Type 104 refreshes the avatar and type 100 re-renders the distance hint; other types are
        // ignored.
        if (event.getType() == 104) {
            avatar_view.refresh();
        } else if (event.getType() == 100) {
            updateDistanceHint();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindingModuleConfig(FindingModuleConfig config) {
        homeViewModel.loadFindingModules();
    }

    /**
     * 跑者形象更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarUpdateEvent(AvatarChangeState updateEvent) {
        // A gender change resets and redraws the avatar; other changes only reload the equipment
        // with false.
        if (updateEvent.isChangeGender()) {
            avatar_view.reset();
            avatar_view.refresh();
        } else {
            //更换穿戴时
            avatarViewModel.loadEqptList(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with register in onViewCreated; the count-up stream is cancelled too, since it
        // writes to a view that is going away.
        EventBus.getDefault().unregister(this);
        if (meterSubscription != null && !meterSubscription.isUnsubscribed()) {
            meterSubscription.unsubscribe();
        }
    }

    // ======================================================
    // 生命周期
    // ======================================================

    @Override
    public void onResume() {
        super.onResume();
        // Resets the run tab to its static icon on every resume.
        iv_gif_tab_run.setImageResource(R.drawable.ico_tab_run);
        // Resume re-reads mileage and reloads the records, task icon, avatar, task list and tiles.
        refreshMeterData(currentMeter == 0);
        refreshRecords();
        updateMissionIcon();
        avatar_view.refresh();
        refreshTrainData(true);
        homeViewModel.loadFindingModules();
        // Same visibility rule as onHiddenChanged, so returning to the screen with the banner
        // scrolled away keeps the timer stopped.
        if (!isHidden() && isBannerVisibleOnScreen()) {
            startBannerTimer();
        } else {
            stopBannerTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerTimer();
        // Screen stay time is reported only when the fragment is both user-visible and not hidden.
        if (getUserVisibleHint() && !isHidden()) {
            AnalyticsManager.trackStayScrreen(this.getClass().getSimpleName(), getPageTitle(), "");
        }
    }

    private void observeFeedChange() {
        // Feed change events arrive on the shared "feed_change" channel and are observed for the
        // view's lifetime.
        LiveEventBus
                .get("feed_change", FeedChangeEvent.class)
                .observe(getViewLifecycleOwner(), this::onFeedChanged);
    }

    private void onFeedChanged(FeedChangeEvent event) {
        // Only state 1 uploads a location, and only if a last known location exists.
        if (event.getState() == 1) {
            if (locationManager == null) {
                locationManager = ProviderRegistry.getLocation();
            }
            LocationBean locationBean = locationManager.getLastLocation();
            if (locationBean != null) {
                // Coordinates are sent as degrees times one million, truncated to long; for
                // example longitude 116.397128 becomes 116397128.
                feedViewModel.uploadLocation(event.getFid(),
                        (long) (locationBean.getLongitude() * 1e6),
                        (long) (locationBean.getLatitude() * 1e6), event.getVisibleType(),
                        event.getNearbyStatus(), event.getType());
            }
        }
    }

    private boolean isBannerVisibleOnScreen() {
        Rect banner = new Rect();
        // The banner counts as visible when the top of its local visible rectangle is not
        // negative.
        homeBanner.getLocalVisibleRect(banner);
        return banner.top >= 0;
    }

    private void startBannerTimer() {
        // Resumes only a paused timer. It re-attaches the callback and clears pending messages
        // before scheduling, so a single tick is queued.
        if (bannerTimer != null && bannerTimer.paused) {
            bannerTimer.callback = timerCallback;
            bannerTimer.removeCallbacksAndMessages(null);
            bannerTimer.schedule();
            bannerTimer.paused = false;
        }
    }

    private void stopBannerTimer() {
        if (bannerTimer != null && !bannerTimer.paused) {
            // Drops pending ticks, detaches the callback and marks the timer paused so
            // startBannerTimer can resume it.
            bannerTimer.removeCallbacksAndMessages(null);
            bannerTimer.callback = null;
            bannerTimer.paused = true;
        }
    }

    private final BannerTimer.Callback timerCallback = new BannerTimer.Callback() {
        @Override
        public void callBack() {
            if (homeBanner.getViewPager().getAdapter() != null) {
                // Reads the pager's current item rather than bannerPosition, so a page the user
                // swiped to is the base for the next step. The idle handler then wraps past the
                // padded ends.
                bannerPosition = homeBanner.getViewPager().getCurrentItem();
                bannerPosition++;
                homeBanner.getViewPager().setCurrentItem(bannerPosition, true);
            }
        }
    };

    /**
     * 发现模块数据加载完成回调。
     */
    private void onFindingModulesLoaded(List<FindingModule> modules) {
        swipeLayout.setRefreshing(false);
        // A null list stops the spinner and leaves the tiles as they were.
        if (null == modules) {
            return;
        }
        bindFindingModules(modules);
    }

    /**
     * 绑定发现模块数据到快捷入口。
     */
    private void bindFindingModules(List<FindingModule> findingModules) {
        for (FindingModule findingModule : findingModules) {
            String code = findingModule.getCode();
            // Each known code fills its tile's icon, name and description; unknown codes are
            // skipped, and a code that appears twice is bound twice, so the later one wins.
            switch (code) {
                case "trackChallenge" : {
                    Glide.with(requireContext()).load(findingModule.getStaticIconUrl()).into(bgTrack);
                    tvTrack.setText(findingModule.getFindName());
                    tvTrackDesc.setText(findingModule.getDesc());
                    break;
                }
                case "trainPlan" : {
                    tvTrain.setText(findingModule.getFindName());
                    tvTrainDesc.setText(findingModule.getDesc());
                    Glide.with(requireContext()).load(findingModule.getStaticIconUrl()).into(bgTrain);
                    break;
                }
                case "shoeStore" : {
                    Glide.with(requireContext()).load(findingModule.getStaticIconUrl()).into(bgShoeStore);
                    tvShoeStore.setText(findingModule.getFindName());
                    tvShoeStoreDesc.setText(findingModule.getDesc());
                    break;
                }

                case "runRoute" : {
                    Glide.with(requireContext()).load(findingModule.getStaticIconUrl()).into(bgDomain);
                    tvDomain.setText(findingModule.getFindName());
                    tvDomainDesc.setText(findingModule.getDesc());
                    break;
                }
            }
        }
    }

    // ======================================================
    // ButterKnife 绑定
    // ======================================================

    // 首页顶部用户头像组件
    @BindView(R2.id.avatar_view)
    public AvatarView avatar_view;
    // 首页顶部天气图标
    @BindView(R2.id.iv_main_weather)
    public ImageView iv_main_weather;
    @BindView(R2.id.tv_main_weather)
    public TextView tv_main_weather;
    // 下滑刷新布局
    @BindView(R2.id.swipeLayout)
    public PriradexSwipeLayout swipeLayout;
    // 首页主滚动容器
    @BindView(R2.id.scroll_view)
    public StatusNestedScrollView scroll_view;
    @BindView(R2.id.ll_main_contain)
    public LinearLayout ll_main_contain;

    // ------ 首页轮播 / 推荐 / 体验官 ------
    @BindView(R2.id.rl_main_advert)
    public ConstraintLayout rl_main_advert;
    @BindView(R2.id.home_banner)
    public PriradexBanner homeBanner;
    @BindView(R2.id.banner_birthday_advert)
    public LinearLayout banner_birthday_advert;
    @BindView(R2.id.tv_birthday_title)
    public TextView tv_birthday_title;
    @BindView(R2.id.tv_birthday_date)
    public TextView tv_birthday_date;
    @BindView(R2.id.tv_main_recommend)
    public TextView tv_main_recommend;
    @BindView(R2.id.hs_main_activities)
    public HorizontalScrollView hs_main_activities;
    @BindView(R2.id.rv_main_activities)
    public RecyclerView rv_main_activities;
    // 全民体验官
    @BindView(R2.id.tv_trial_show)
    public View tv_trial_show;
    @BindView(R2.id.rv_main_trial)
    public RecyclerView rv_main_trial;
    @BindView(R2.id.tv_trial_show_more)
    public View tv_trial_show_more;

    // ------ 跑步任务 / 天气 ------
    @BindView(R2.id.ll_marathon_task_title)
    public LinearLayout ll_marathon_task_title;
    @BindView(R2.id.tv_marathon_progress)
    public TextView tv_marathon_progress;
    @BindView(10128)
    public RecyclerView marathon_recycler_view;
    @BindView(R2.id.ll_main_marthon)
    public LinearLayout ll_main_marthon;
    @BindView(R2.id.ll_main_weather)
    public LinearLayout ll_main_weather;

    // ------ 悬浮卡片 ------
    @BindView(R2.id.iv_course_tip)
    public ImageView iv_course_tip;
    @BindView(R2.id.layout_treasure)
    public LinearLayout layout_treasure;
    @BindView(R2.id.iv_treasure)
    public ImageView iv_treasure;
    @BindView(R2.id.tv_tab_run)
    public TextView tv_tab_run;
    @BindView(R2.id.iv_tab_run)
    public ImageView iv_tab_run;
    @BindView(R2.id.iv_gif_tab_run)
    public GifImageView iv_gif_tab_run;
    @BindView(R2.id.rl_tab_run)
    public RelativeLayout rl_tab_run;

    // region 发现模块 ---------------------------------------
    // --- 跑步路线 ---
    @BindView(R2.id.layout_domain)
    public CardView layoutDomain;
    @BindView(R2.id.bg_domain)
    public ImageView bgDomain;
    @BindView(R2.id.tv_domain)
    public TextView tvDomain;
    @BindView(R2.id.tv_domain_desc)
    public TextView tvDomainDesc;
    // --- 鞋库 ---
    @BindView(R2.id.layout_shoe_store)
    public CardView layoutShoeStore;
    @BindView(R2.id.bg_shoe_store)
    public ImageView bgShoeStore;
    @BindView(R2.id.tv_shoe_store)
    public TextView tvShoeStore;
    @BindView(R2.id.tv_shoe_store_desc)
    public TextView tvShoeStoreDesc;

    // --- 小班私教 ---
    @BindView(R2.id.layout_train)
    public CardView layoutTrain;
    @BindView(R2.id.bg_train)
    public ImageView bgTrain;

    @BindView(R2.id.tv_train)
    public TextView tvTrain;
    @BindView(R2.id.tv_train_desc)
    public TextView tvTrainDesc;
    // --- 极速跑道 ---
    @BindView(R2.id.bg_track)
    public ImageView bgTrack;
    @BindView(R2.id.tv_track)
    public TextView tvTrack;
    @BindView(R2.id.tv_track_desc)
    public TextView tvTrackDesc;
    // 任务中心
    @BindView(R2.id.iv_main_task)
    public GifImageView iv_main_task;
    // 里程数据
    @BindView(R2.id.tv_main_distance)
    public TextView tv_main_distance;
    @BindView(R2.id.tv_main_distance_about)
    public TextView tv_main_distance_about;
    // 每星期的运动记录图表
    @BindView(R2.id.month_chart)
    public MainPageWeekChart month_chart;
    @BindView(R2.id.tv_main_week_empty)
    public TextView tv_main_week_empty;
}
