/*
 * Shows a race calendar: a horizontal month strip above a pager whose pages list one month's
 * races, plus an auto-cycling advert banner and a filter panel. onCreate asks the presenter for
 * the months; onMonthsLoaded sizes the per-month caches raceLists and scrollPositions, builds the
 * strip and pager, and opens the month given in the intent. Paging and strip taps keep each other
 * in step. A page with no cached races starts a load, by month or with the applied filters, and
 * onEventsLoaded or onEventsFailed store the result and stop that page's spinner. Pages reuse
 * three layouts and list adapters, chosen by position modulo 3.
 */
package co.evterix.app.ui.marathon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.advert.bean.Advert;
import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.YearMonthEntity;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.AutoCycleViewPager;
import co.evterix.app.widget.MySwipeRefreshLayout;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.talk.bean.GlobalEventEntity;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import advert.manager.AdvertManager;
import base.common.app.format.MonthNames;
import base.common.app.marathon.presenter.RaceListPresenter;
import base.common.app.marathon.presenter.RaceListPresenterImpl;
import app.rx.SimpleSubscriber;
import app.marathon.callback.CountListener;
import base.common.app.ui.race.MonthEventListener;
import app.util2.AddressFormatter;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.talk.util.RaceWebLauncher;
import app.talk.util.RatingConverter;
import base.common.support.time.MonthUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Registered under the route name event_calendar for GRouter. The intent may carry int extras year
 * and month, which pick the page shown first.
 */
@RouterActivity("event_calendar")
public class MarathonRaceListActivity extends AppCompactBaseActivity implements MonthEventListener, CountListener {
    @BindView(R.id.auto_cycle_view_pager)
    public AutoCycleViewPager auto_cycle_view_pager;
    @BindView(R.id.viewPager)
    public ViewPager contentVP;
    @BindView(R.id.iv_filter_arrow)
    public ImageView iv_filter_arrow;
    @BindView(R.id.horizontal_race_months)
    public RecyclerView monthRV;
    @BindView(R.id.tv_address_all)
    public TextView tv_address_all;
    @BindView(R.id.tv_address_abroad)
    public TextView tv_address_abroad;
    @BindView(R.id.tv_address_internal)
    public TextView tv_address_internal;
    @BindView(R.id.tv_state_all)
    public TextView tv_state_all;
    @BindView(R.id.tv_state_signup)
    public TextView tv_state_signup;
    @BindView(R.id.tv_project_all)
    public TextView tv_project_all;
    @BindView(R.id.tv_project_fullMarathon)
    public TextView tv_project_fullMarathon;
    @BindView(R.id.tv_project_halfMarathon)
    public TextView tv_project_halfMarathon;
    @BindView(R.id.tv_project_halfMarathonBelow)
    public TextView tv_project_halfMarathonBelow;
    @BindView(R.id.tv_project_halfToFullMarathon)
    public TextView tv_project_halfToFullMarathon;
    @BindView(R.id.tv_project_fullMarathonAbove)
    public TextView tv_project_fullMarathonAbove;
    @BindView(R.id.tv_reset)
    public TextView tv_reset;

    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.fl_filter)
    public FrameLayout fl_filter;
    /**
     * Built in onCreate with this activity, which implements the month and event callbacks further
     * down.
     */
    public RaceListPresenter presenter;
    /**
     * Together, loadedStart and loadedEnd hold the date range of the last filtered request as
     * yyyyMMdd numbers. loadRaces compares against them to skip sending the same request twice.
     */
    public long loadedStart;
    public long loadedEnd;
    private RacePagerAdapter pagerAdapter;//赛事
    private MonthAdapter monthAdapter;
    /**
     * Index i here is also pager page i, strip item i, and slot i of raceLists and
     * scrollPositions. The other lists are sized from this one in onMonthsLoaded.
     */
    private List<YearMonthEntity> yearMonths = new ArrayList<>();
    private List<Advert> adverts;//广告
    /**
     * Cached races per month index. An empty list counts as not loaded, which makes
     * refreshPageState start a load for that page.
     */
    private List<List<GlobalEventEntity>> raceLists = new ArrayList<>();
    /**
     * First visible list row per month. destroyItem saves it and instantiateItem restores it.
     */
    private List<Integer> scrollPositions = new ArrayList<>();
    /**
     * Used by onCountChanged to find the screen centre when it centres a strip item.
     */
    private int screenWidth;// 屏幕宽度
    private int month, year;
    /**
     * The page opened first. It stays 6 unless an entry in the month list matches the intent's
     * year and month.
     */
    private int initialPosition = 6;
    private LinearLayoutManager layoutManager;
    /**
     * True until the first page selection, the only selection whose refresh is delayed by 500 ms.
     */
    private boolean firstSelect = true;
    /**
     * These are the applied filter strings. The defaults "all", "allStatus" and "all" send loads
     * through presenter.loadRacesByMonth; any other combination goes through loadRaces and the
     * filtered presenter call.
     */
    private String addressFilter = "all";
    private String statusFilter = "allStatus";
    private String projectFilter = "all";
    /**
     * These hold the filters of the last filtered request. Together with loadedStart and
     * loadedEnd, they decide whether loadRaces can reuse the cache.
     */
    private String lastAddress = "";
    private String lastStatus = "";
    private String lastProject = "";

    /**
     * Runs on the io scheduler from onCreate. It fetches the advert list in one call, emits it
     * once and completes.
     */
    public static void emitAdverts(ObservableEmitter emitter) throws Exception {
        emitter.onNext(new AdvertManager().getAdverts());
        emitter.onComplete();
    }

    /**
     * pos is a banner index. It lines up with adverts because the banner items are built from
     * adverts in the same order. An advert without a jump URL does nothing when tapped.
     */
    private void onAdvertClick(int pos) {
        if (adverts != null) {
            Advert advert = adverts.get(pos);
            if (!TextUtils.isEmpty(advert.getJump_url())) {
                GRouter.getInstance().startActivity(getContext(), advert.getJump_url());
            }
        }
    }

    /**
     * Chinese locales get the month number formatted through R.string.month_format; all other
     * locales get the English month name.
     */
    private String getMonthName(int month) {
        if (AddressFormatter.isChineseLocale()) {
            return getString(R.string.month_format, MonthNames.getNumberText(month));
        } else {
            return MonthNames.getEnglishMonthName(month);
        }
    }

    private void initScreenWidth() {
        screenWidth = ScreenUtils.getScreenWidth(this);
    }

    /**
     * Order matters here. ButterKnife must bind the views before the banner and filter calls touch
     * them, and year and month are read before loadMonths so onMonthsLoaded can match them.
     * Missing extras default to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_marathon_racelist);
        setTitle(getString(R.string.race_calendar));
        ButterKnife.bind(this);
        presenter = new RaceListPresenterImpl(this);
        initScreenWidth();
        month = getIntent().getIntExtra("month", 0);
        year = getIntent().getIntExtra("year", 0);
        presenter.loadMonths();
        auto_cycle_view_pager.setViewHeightScale(1 / 0.48f);
        // The banner advances every 5000 ms until onDestroy stops it.
        auto_cycle_view_pager.startAutoCycle(5000);
        // The advert request is registered through addRxTask and delivers on the main thread.
        // There the raw list is kept for onAdvertClick and turned into banner items in the same
        // order.
        addRxTask(Observable
                .create((ObservableOnSubscribe<List<Advert>>) MarathonRaceListActivity::emitAdverts)//加载广告位数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Advert>>() {
                    @Override
                    public void onNext(List<Advert> adverts) {
                        MarathonRaceListActivity.this.adverts = adverts;
                        List<AutoCycleViewPager.AdvertItem> adImgs = new ArrayList<>();
                        for (Advert ad : adverts) {
                            adImgs.add(new AutoCycleViewPager.AdvertItem(ad.getImg_url(), "赛事", ad.getAd_title(), ad.getExposure_url(), String.valueOf(ad.getAd_id())));
                        }
                        auto_cycle_view_pager.setImageUrls(adImgs);
                    }
                }));
        auto_cycle_view_pager.setOnItemClickListener(idx -> onAdvertClick(idx));
        // Starts with each group's "all" option disabled, which is how the panel marks the
        // selected option.
        resetFilters();//初始化筛选状态
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title "search" is the key that onOptionsItemSelected matches on.
        menu.add("search").setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.icon_crewv25_search))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        auto_cycle_view_pager.stopAutoCycle();//停止轮播
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals("search")) {
            new AnalyticsManager.Builder().buildTrack("赛事日历-搜索");
            startActivity(new Intent(this, MarathonRaceSearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    /**
     * Builds the horizontal month strip. The layoutManager kept here is what onCountChanged later
     * uses to find item views.
     */
    private void setupMonthList(List<YearMonthEntity> monthEntityList) {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthRV.setLayoutManager(layoutManager);
        monthAdapter = new MonthAdapter(monthEntityList);
        monthAdapter.setClickListener(this);
        monthRV.setAdapter(monthAdapter);
    }

    /**
     * Must run after setupMonthList, because page selection calls monthAdapter.selectMonth and
     * onCountChanged, and both need the strip. Each selection reselects the strip item, centres
     * it, and asks refreshPageState to load the month if its cache is empty.
     */
    private void setupViewPager() {
        pagerAdapter = new RacePagerAdapter(this);
        contentVP.setAdapter(pagerAdapter);
        contentVP.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                monthAdapter.selectMonth(position);
                onCountChanged(position);
                // Only the first selection waits 500 ms before refreshing; later selections
                // refresh at once.
                if (firstSelect) {
                    firstSelect = false;
                    Observable.timer(500, TimeUnit.MILLISECONDS)//延迟500毫秒
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    pagerAdapter.refreshPageState(position, true);
                                }
                            });
                } else {
                    pagerAdapter.refreshPageState(position, true);
                }
            }
        });
        // Opens initialPosition without animation after 500 ms. For any page other than the
        // current one, this selection passes through the listener above.
        Observable.timer(500, TimeUnit.MILLISECONDS)//延迟500毫秒
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        contentVP.setCurrentItem(initialPosition, false);
                    }
                });
    }

    /**
     * A null list leaves the screen without a strip or a pager. For n months, it appends n empty
     * race lists and n zero scroll positions, keeping both index-aligned with yearMonths. If
     * several entries match the intent's year and month, the last match wins. For example, a match
     * at index 8 sets initialPosition to 8, and no match leaves it at 6.
     */
    @Override
    public void onMonthsLoaded(List<YearMonthEntity> monthEntityList) {
        this.yearMonths = monthEntityList;
        if (monthEntityList != null) {
            for (int i = 0; i < monthEntityList.size(); i++) {
                YearMonthEntity model = monthEntityList.get(i);
                if (model.getYear() == year && model.getMonth() == month) {
                    initialPosition = i;
                }
                raceLists.add(new ArrayList<>());
                scrollPositions.add(0);
            }
            setupMonthList(monthEntityList);
            setupViewPager();
            // ViewPager reports no selection when asked for the page it already shows, so page 0
            // never reaches onPageSelected. This call covers that case: it matches the first list
            // adapter, whose selected position starts at 0, and starts the load while the cache is
            // empty.
            if (initialPosition == 0) {
                pagerAdapter.refreshIfLoaded(initialPosition, true);
            }
        }
    }


    /**
     * Centres strip item pos on screen. Example: with a screen 1080 wide and an item whose left is
     * 900 and width is 120, the item centre is 960 and the screen centre is 540. distacne is then
     * -420, so smoothScrollBy(420, 0) shifts the content left until the item sits in the middle.
     */
    @Override
    public void onCountChanged(int pos) {
        // An off-screen item has no view, so the strip first jumps to it. Right after
        // scrollToPosition the view may still not be laid out, and in that case this call does no
        // centring.
        if (layoutManager.findViewByPosition(pos) == null) {
            monthRV.scrollToPosition(pos);
        }
        View view = layoutManager.findViewByPosition(pos);
        if (view != null) {
            int itemWidth = view.getWidth();// 宽度
            int[] location = new int[2];
            view.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
            int left = location[0];
            int itemCenter = left + itemWidth / 2;//中心坐标
            int screenCenter = screenWidth / 2;
            int distacne = screenCenter - itemCenter;
            monthRV.smoothScrollBy(-distacne, 0);
        }
    }

    /**
     * Shows the message; a null message prints "null". It then stops the spinner of any page
     * showing idx. The cache is left unchanged, so if it is still empty, selecting that page again
     * retries the load.
     */
    @Override
    public void onEventsFailed(int idx, String errorMsg) {
        showToast("" + errorMsg);
        pagerAdapter.refreshIfLoaded(idx, false);
    }

    /**
     * An empty or null result shows a "no races" toast. The list, or an empty one for null, is
     * still stored at idx and shown if a page displays that month.
     */
    @Override
    public void onEventsLoaded(int idx, List<GlobalEventEntity> raceEventEntityList) {
        if (raceEventEntityList == null || raceEventEntityList.size() == 0) {
            YearMonthEntity model = yearMonths.get(idx);
            if (null != model) {
                showToast(getString(R.string.no_race_this_month, getMonthName(model.getMonth())));
            } else {
                showToast(getString(R.string.no_races));
            }
        }
        raceLists.set(idx, raceEventEntityList == null ? new ArrayList<GlobalEventEntity>() : raceEventEntityList);
        // Only a page currently bound to idx is updated, and the false flag stops its spinner.
        pagerAdapter.refreshIfLoaded(idx, false);
    }

    /**
     * Option taps only move the disabled marker and recompute the filter strings. Nothing loads
     * until tv_complete, which applies the filters through refreshRaces and closes the panel.
     * tv_reset restores the defaults without loading.
     */
    @OnClick({R.id.ll_filter_btn, R.id.tv_complete, R.id.tv_reset,
            R.id.tv_address_all, R.id.tv_address_abroad, R.id.tv_address_internal,
            R.id.tv_state_all, R.id.tv_state_signup,
            R.id.tv_project_all, R.id.tv_project_fullMarathon, R.id.tv_project_halfMarathon, R.id.tv_project_halfMarathonBelow, R.id.tv_project_halfToFullMarathon, R.id.tv_project_fullMarathonAbove,
            2131297442})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_btn:
                if (fl_filter.getVisibility() == View.VISIBLE) {
                    collapseFilter();
                } else {
                    expandFilter();
                }
                break;
            case R.id.tv_complete:
                updateFilterState();
                refreshRaces();
                collapseFilter();
                break;
            case R.id.tv_reset:
                resetFilters();
                // Right after resetFilters all groups are at their defaults, so this leaves the
                // reset button disabled.
                updateResetButton();
                break;
            case R.id.tv_address_all:
            case R.id.tv_address_abroad:
            case R.id.tv_address_internal:
                updateAddressFilter(view);
                updateFilterState();
                updateResetButton();
                break;
            case R.id.tv_state_all:
            case R.id.tv_state_signup:
                updateStateFilter(view);
                updateFilterState();
                updateResetButton();
                break;
            case R.id.tv_project_all:
            case R.id.tv_project_fullMarathon:
            case R.id.tv_project_halfMarathon:
            case R.id.tv_project_halfMarathonBelow:
            case R.id.tv_project_halfToFullMarathon:
            case R.id.tv_project_fullMarathonAbove:
                updateProjectFilter(view);
                updateFilterState();
                updateResetButton();
                break;
        }
    }

    /**
     * The panel's visibility is the state that ll_filter_btn toggles on. A race row tap also calls
     * this method.
     */
    private void collapseFilter() {
        fl_filter.setVisibility(View.GONE);
        iv_filter_arrow.setImageResource(android.R.drawable.arrow_down_float);
        tv_filter.setText("筛选");
    }

    private void expandFilter() {
        fl_filter.setVisibility(View.VISIBLE);
        iv_filter_arrow.setImageResource(android.R.drawable.arrow_up_float);
        tv_filter.setText("收起");
    }

    /**
     * The chosen option is marked by disabling it and enabling the rest of its group.
     * updateFilterState later reads back which option is disabled. The same rule holds for the
     * status and project groups below.
     */
    private void updateAddressFilter(View selectedView) {
        tv_address_all.setEnabled(selectedView.getId() != R.id.tv_address_all);
        tv_address_abroad.setEnabled(selectedView.getId() != R.id.tv_address_abroad);
        tv_address_internal.setEnabled(selectedView.getId() != R.id.tv_address_internal);
    }

    private void updateStateFilter(View selectedView) {
        tv_state_all.setEnabled(selectedView.getId() != R.id.tv_state_all);
        tv_state_signup.setEnabled(selectedView.getId() != R.id.tv_state_signup);
    }

    private void updateProjectFilter(View selectedView) {
        tv_project_all.setEnabled(selectedView.getId() != R.id.tv_project_all);
        tv_project_fullMarathon.setEnabled(selectedView.getId() != R.id.tv_project_fullMarathon);
        tv_project_halfMarathon.setEnabled(selectedView.getId() != R.id.tv_project_halfMarathon);
        tv_project_halfMarathonBelow.setEnabled(selectedView.getId() != R.id.tv_project_halfMarathonBelow);
        tv_project_halfToFullMarathon.setEnabled(selectedView.getId() != R.id.tv_project_halfToFullMarathon);
        tv_project_fullMarathonAbove.setEnabled(selectedView.getId() != R.id.tv_project_fullMarathonAbove);
    }

    /**
     * Reset is enabled only when at least one group differs from its default. The text colour is
     * set the same way in either case.
     */
    private void updateResetButton() {
        boolean allDefault = addressFilter.equals("all") &&
                statusFilter.equals("allStatus") &&
                projectFilter.equals("all");
        tv_reset.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
        tv_reset.setEnabled(!allDefault);
    }

    /**
     * Restores the default selection and filter strings. It does not reload races or touch the
     * reset button; callers do that.
     */
    private void resetFilters() {
        tv_address_all.setEnabled(false);
        tv_address_abroad.setEnabled(true);
        tv_address_internal.setEnabled(true);
        tv_state_all.setEnabled(false);
        tv_state_signup.setEnabled(true);
        tv_project_all.setEnabled(false);
        tv_project_fullMarathon.setEnabled(true);
        tv_project_halfMarathon.setEnabled(true);
        tv_project_halfMarathonBelow.setEnabled(true);
        tv_project_halfToFullMarathon.setEnabled(true);
        tv_project_fullMarathonAbove.setEnabled(true);
        addressFilter = "all";
        statusFilter = "allStatus";
        projectFilter = "all";
    }

    /**
     * Clears every cached month except the current page, so other months reload under the new
     * filters when they are shown. Default filters reload the current month through
     * pagerAdapter.onRefresh; any other filters go to loadRaces.
     */
    private void refreshRaces() {
        int current = contentVP.getCurrentItem();
        for (int i = 0; i < raceLists.size(); i++) {
            if (i != current) {
                raceLists.set(i, new ArrayList<GlobalEventEntity>());
            }
        }
        if (addressFilter.equals("all") && statusFilter.equals("allStatus") && projectFilter.equals("all")) {
            pagerAdapter.onRefresh();
        } else {
            int position = contentVP.getCurrentItem();
            YearMonthEntity model = yearMonths.get(position);
            loadRaces(position, model.getYear(), model.getMonth());
        }
    }

    /**
     * Encodes the month as yyyyMMdd longs. For month 3 of year Y, start is Y followed by 0301, and
     * end is Y followed by 03 and the last day from MonthUtils, e.g. 31. The request key is
     * recorded before the presenter call.
     */
    private void loadRaces(int idx, int year, int month) {
        long start = Long.valueOf(year + String.format("%02d", month) + "01");
        long end = Long.valueOf(year + String.format("%02d", month) + MonthUtils.getLastDay(year, month));
        // If the range and all three filters equal those of the last request, no request is sent
        // and the page just shows its cache.
        if (start == loadedStart && end == loadedEnd && lastAddress.equals(addressFilter) && lastStatus.equals(statusFilter) && lastProject.equals(projectFilter)) {
            pagerAdapter.refreshIfLoaded(idx, false);
            return;
        }
        loadedStart = start;
        loadedEnd = end;
        lastAddress = addressFilter;
        lastStatus = statusFilter;
        lastProject = projectFilter;
        presenter.loadRacesWithFilter(idx, start, end, "0", addressFilter, statusFilter, projectFilter);
    }

    /**
     * Each filter string comes from whichever option in its group is disabled, checked in the
     * order written. Example: if tv_address_abroad is disabled, the address filter becomes
     * "abroad". With "all" and "abroad" both enabled, it becomes "internal". If no project option
     * is disabled, projectFilter keeps its previous value.
     */
    private void updateFilterState() {
        addressFilter = !tv_address_all.isEnabled() ? "all" : (!tv_address_abroad.isEnabled() ? "abroad" : "internal");
        statusFilter = !tv_state_all.isEnabled() ? "allStatus" : "signUp";
        if (!tv_project_all.isEnabled()) {
            projectFilter = "all";
        } else if (!tv_project_fullMarathon.isEnabled()) {
            projectFilter = "fullMarathon";
        } else if (!tv_project_halfMarathon.isEnabled()) {
            projectFilter = "halfMarathon";
        } else if (!tv_project_halfMarathonBelow.isEnabled()) {
            projectFilter = "halfMarathonBelow";
        } else if (!tv_project_halfToFullMarathon.isEnabled()) {
            projectFilter = "halfToFullMarathon";
        } else if (!tv_project_fullMarathonAbove.isEnabled()) {
            projectFilter = "fullMarathonAbove";
        }
        String filterDesc = "举办地：" + addressFilter + "; 状态：" + statusFilter + "; 赛事项目：" + projectFilter;
    }

    /**
     * Adapter for the month strip. Only the item at selectedMonth shows the indicator view at full
     * opacity; every other item is drawn at 0.7 alpha.
     */
    public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {
        private CountListener clickListener;
        private List<YearMonthEntity> months;
        private int selectedMonth;// 选中时的月份
        private MonthClick clickHandler;

        public MonthAdapter(List<YearMonthEntity> months) {
            this.months = months;
            clickHandler = new MonthClick();
        }

        private void setClickListener(CountListener monthClick) {
            this.clickListener = monthClick;
        }

        public class MonthClick implements View.OnClickListener {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This is the position stored under the tv_content tag key in onBindViewHolder.
                // Jumping the pager to a different page fires onPageSelected, which also centres
                // the strip.
                int pos = (int) v.getTag(R.id.tv_content);
                selectMonth(pos);
                contentVP.setCurrentItem(pos, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            YearMonthEntity item = months.get(position);
            // Holders are recycled, so each bind first resets to the unselected look and no click
            // handler. A null item therefore stays unclickable.
            holder.show_view.setVisibility(View.INVISIBLE);
            holder.ll_content.setOnClickListener(null);
            holder.tv_content.setAlpha(0.7f);
            if (item != null) {
                // The year prefix appears only where the year differs from the previous entry, so
                // the first month of a new year reads "year·name". Position 0 never gets the
                // prefix.
                if (position > 0) {
                    if (months.get(position - 1) != null && months.get(position - 1).getYear() != item.getYear()) {
                        holder.tv_content.setText(item.getYear() + "·" + MarathonRaceListActivity.this.getMonthName(item.getMonth()));
                    } else {
                        holder.tv_content.setText(MarathonRaceListActivity.this.getMonthName(item.getMonth()));
                    }
                } else {
                    holder.tv_content.setText(MarathonRaceListActivity.this.getMonthName(item.getMonth()));
                }
                if (selectedMonth == position) {
                    holder.show_view.setVisibility(View.VISIBLE);
                    holder.tv_content.setAlpha(1f);
                }
                holder.ll_content.setTag(R.id.tv_content, position);
                holder.ll_content.setOnClickListener(clickHandler);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup micrographView = (ViewGroup) MarathonRaceListActivity.this.getLayoutInflater().inflate(R.layout.view_marothon_racelist, null);
            return new ViewHolder(micrographView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_content)
            public TextView tv_content;
            @BindView(R.id.show_view)
            public View show_view;
            @BindView(R.id.ll_month)
            public LinearLayout ll_content;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Rebinds the whole strip, so the old selection and the new one both redraw.
         */
        public void selectMonth(int pos) {
            selectedMonth = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Each page's key object is its Integer position, and isViewFromObject maps it back to
     * layouts[position % 3]. Every page layout reports pull-to-refresh to this adapter, although
     * each layout is created with refreshing disabled.
     */
    public class RacePagerAdapter extends PagerAdapter implements SwipeRefreshLayout.OnRefreshListener {
        private List<RaceListAdapter> adapters = new ArrayList<>();
        private List<MySwipeRefreshLayout> layouts = new ArrayList<>();
        private Activity activity;

        public RacePagerAdapter(Activity activity) {
            this.activity = activity;
            createLayouts();
        }

        private MySwipeRefreshLayout createPageLayout() {
            MySwipeRefreshLayout layout = (MySwipeRefreshLayout) MarathonRaceListActivity.this.getLayoutInflater().inflate(R.layout.swipe_refresh_layout_list, null);
            ListView listView = layout.findViewById(R.id.list);
            listView.setSelector(android.R.color.transparent);
            layout.setEnabled(false);
            layout.setOnRefreshListener(this);
            return layout;
        }

        /**
         * Three slots suffice while the pager keeps only the current page and one neighbour on
         * each side, because three consecutive positions differ modulo 3. For example, pages 4, 5
         * and 6 use slots 1, 2 and 0.
         */
        private void createLayouts() {
            for (int i = 1; i < 4; i++) {
                RaceListAdapter raceListAdapter = new RaceListAdapter(MarathonRaceListActivity.this);
                adapters.add(raceListAdapter);
                MySwipeRefreshLayout layout = createPageLayout();
                layout.setEnabled(false);
                layouts.add(layout);
                ListView listView = layout.findViewById(R.id.list);
                listView.setAdapter(raceListAdapter);
            }
        }

        /**
         * Finds the adapter currently bound to month idx, if any, and hands it the cached list. If
         * no page shows idx, the result stays only in raceLists until instantiateItem binds it.
         */
        private void refreshIfLoaded(int idx, boolean reflesh) {
            for (RaceListAdapter adapter : adapters) {
                if (adapter.getSelectedPosition() == idx) {
                    adapter.setRaces(raceLists.get(idx));
                    refreshPageState(idx, reflesh);
                    break;
                }
            }
        }

        /**
         * With reflesh true and an empty cache for idx, it turns on the spinner and calls
         * onRefresh, which loads the pager's current item. With reflesh false, it only stops a
         * running spinner.
         */
        private void refreshPageState(int idx, boolean reflesh) {
            MySwipeRefreshLayout layout = layouts.get(idx % 3);
            if (reflesh) {
                if (raceLists.get(idx).size() == 0) {//如果赛事列表的size为0就显示下拉的加载动画
                    layout.setRefreshing(true);
                    onRefresh();
                }
            } else {//取消加载动画
                if (layout.isRefreshing()) {
                    layout.setRefreshing(false);
                }
            }
        }

        /**
         * The layout stays in the container; only the list's first visible row is saved, so
         * instantiateItem can restore the scroll.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ListView listView = layouts.get(position % 3).findViewById(R.id.list);
            scrollPositions.set(position, listView.getFirstVisiblePosition());
        }

        @Override
        public int getCount() {
            return yearMonths.size();
        }

        /**
         * Rebinds the slot's shared layout and adapter to this month: the cached races, the owner
         * position that refreshIfLoaded looks up, and the saved scroll row. A spinner left running
         * from the slot's previous month is stopped. The layout is added to the container only the
         * first time.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MySwipeRefreshLayout layout = layouts.get(position % 3);
            RaceListAdapter adapter = adapters.get(position % 3);
            if (layout == null) {
                layout = createPageLayout();
                layouts.add(position % 3, layout);
            }
            if (adapter == null) {
                adapter = new RaceListAdapter(MarathonRaceListActivity.this);
                adapters.add(position % 3, adapter);
            }
            if (layout.isRefreshing()) {
                layout.setRefreshing(false);
            }
            adapter.setRaces(raceLists.get(position));
            adapter.setSelectedPosition(position);
            ListView listView = layout.findViewById(R.id.list);
            listView.setSelection(scrollPositions.get(position));
            if (container.indexOfChild(layout) == -1) {
                container.addView(layout);
            }
            return position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            try {
                // Parses the Integer key back. Any failure goes to RxJavaPluginUtils.handleError
                // and the method answers false.
                int position = Integer.parseInt(object.toString());
                return view == layouts.get(position % 3);
            } catch (Exception e) {
                RxJavaPluginUtils.handleError(e);
            }
            return false;
        }

        /**
         * Loads the current month: by month with the default filters, otherwise through loadRaces,
         * which may skip a repeated request.
         */
        @Override
        public void onRefresh() {
            int position = contentVP.getCurrentItem();
            YearMonthEntity model = yearMonths.get(position);
            if (addressFilter.equals("all") && statusFilter.equals("allStatus") && projectFilter.equals("all")) {
                presenter.loadRacesByMonth(position, model.getYear(), model.getMonth());
            } else {
                loadRaces(position, model.getYear(), model.getMonth());
            }
        }
    }

    /**
     * Lists one month's races. selectedPosition records which month the adapter holds; it starts
     * at 0.
     */
    public class RaceListAdapter extends BaseAdapter implements View.OnClickListener {
        private Activity activity;
        private List<GlobalEventEntity> races = new ArrayList<>();
        private int selectedPosition = 0;

        public RaceListAdapter(Activity activity) {
            this.activity = activity;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public GlobalEventEntity getItem(int position) {
            return races.get(position);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        /**
         * Keeps the given list reference without copying it, so the adapter and raceLists share
         * the same list object.
         */
        public void setRaces(List<GlobalEventEntity> races) {
            this.races = races;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return races.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, and each one carries its ViewHolder in the view tag.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.view_marathon_race, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            GlobalEventEntity item = races.get(position);
            int parity = position % 2;
            if (item != null) {
                holder.tv_date.setText(formatDay(item.getRaceDate()));
                holder.mRcScore.setRating(RatingConverter.toStarRating(item.getAvgScore()));
                String score = String.valueOf(item.getAvgScore());
                holder.tv_event_score.setText(score);
                holder.mTvNumber.setText("(" + item.getRuns() + "人跑过" + ")");
                // A run count of zero hides the count text.
                if (item.getRuns() == 0) {
                    holder.mTvNumber.setVisibility(View.GONE);
                } else {
                    holder.mTvNumber.setVisibility(View.VISIBLE);
                }
                // getMonthIndex is 0-based (Calendar.MONTH), so it indexes month_en directly; a
                // March date picks index 2.
                holder.tv_month.setText(ResourceUtils.getStringArray(R.array.month_en)[getMonthIndex(item.getRaceDate())]);
                // The location is the country, a space, then the city. A missing city shows "·" in
                // its place, and a missing country leaves only the space before the city.
                StringBuilder location = new StringBuilder(TextUtils.isEmpty(item.getCountryName()) ? "" : item.getCountryName()).append(" ").append(TextUtils.isEmpty(item.getCityName()) ? "·" : item.getCityName());
                holder.tv_location.setText(location);
                String title = item.getCnName() + " ";
                holder.tv_title.setText(title);
                holder.tv_title.setCompoundDrawables(null, null, null, null);
                // The row's race is stored under the R.id.content tag key, where onClick reads it
                // back.
                holder.rootView.setTag(R.id.content, item);
                holder.rootView.setOnClickListener(this);
                if (item.getEventCategories() != null && item.getEventCategories().size() > 0) {
                    holder.ll_project_item.setVisibility(View.VISIBLE);
                    StringBuilder categories = new StringBuilder();
                    // Categories are joined with " / ", so three categories a, b and c read "a / b
                    // / c".
                    for (int i = 0; i < item.getEventCategories().size(); i++) {
                        if (i != 0)
                            categories.append(" / ");
                        categories.append(item.getEventCategories().get(i).getRaceType());
                    }
                    holder.tv_event_categories.setText(categories.toString());
                } else {
                    holder.ll_project_item.setVisibility(View.INVISIBLE);
                }
                // A row on the same day as the row above hides its date and month, so only the
                // first row of a day shows them. The comparison uses the two-digit day-of-month
                // text only.
                if (position != 0 && formatDay(item.getRaceDate()).equals(formatDay(races.get(position - 1).getRaceDate()))) {
                    holder.tv_date.setVisibility(View.INVISIBLE);
                    holder.tv_month.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_date.setVisibility(View.VISIBLE);
                    holder.tv_month.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        public class ViewHolder {
            public View rootView;
            @BindView(R.id.tv_title)
            public TextView tv_title;
            @BindView(R.id.tv_date)
            public TextView tv_date;
            @BindView(R.id.tv_month)
            public TextView tv_month;
            @BindView(R.id.tv_location)
            public TextView tv_location;
            @BindView(R.id.tv_event_categories)
            public TextView tv_event_categories;
            @BindView(R.id.ll_project_item)
            public LinearLayout ll_project_item;
            @BindView(R.id.rc_score)
            public RatingBar mRcScore;
            @BindView(R.id.tv_number)
            public TextView mTvNumber;
            @BindView(R.id.tv_event_score)
            public TextView tv_event_score;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                ButterKnife.bind(this, rootView);
            }
        }

        /**
         * A missing tag or a race id of 0 shows the illegal_link toast instead of opening the race
         * page. Both paths collapse the filter panel.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            GlobalEventEntity race = (GlobalEventEntity) view.getTag(R.id.content);
            if (race != null && race.getId() != 0) {
                AnalyticsManager.appClick("赛事-赛事日历-赛事详情", String.valueOf(race.getId()), race.getCnName(), race.getJumpH5Url());
                RaceWebLauncher.openRaceWebView(activity, race.getId());
            } else {
                Toast.makeText(activity, R.string.illegal_link, Toast.LENGTH_SHORT).show();
            }
            collapseFilter();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * A 10-digit value is treated as seconds and scaled to milliseconds; any other length is used
     * as milliseconds. Returns the day of month in the device time zone, padded to two digits, so
     * day 7 gives "07".
     */
    public static String formatDay(long raceDate) {
        String time = String.valueOf(raceDate);
        if (time.length() == 10) {
            raceDate *= 1000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(raceDate);
        int day = calendar.get(Calendar.DATE);
        return String.valueOf(day < 10 ? "0" + day : day);
    }

    /**
     * Uses the same seconds-or-milliseconds rule as formatDay. Returns Calendar.MONTH, which runs
     * from 0 for January to 11 for December.
     */
    public static int getMonthIndex(long raceDate) {
        String time = String.valueOf(raceDate);
        if (time.length() == 10) {
            raceDate *= 1000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(raceDate);
        return calendar.get(Calendar.MONTH);
    }
}
