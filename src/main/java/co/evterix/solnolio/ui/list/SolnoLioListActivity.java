/*
 * Shows the running venues of one city in two tabs, one sorted by distance and one by popularity,
 * with a type filter, a city picker, location lookup and a city advert. onCreate builds the views,
 * then either opens one venue's detail and starts location two seconds later, or loads the chosen
 * city's venues and starts location at once. A located city is adopted only when no city was
 * chosen yet, and that triggers the venue request. The presenter callbacks refill allDomains,
 * which updateDomainLists splits and sorts into the two tab lists. The toolbar title and the
 * advert follow whenever the city list, the chosen city or the adverts change.
 */
package co.evterix.solnolio.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import advert.callback.AdvertCallback;
import advert.presenter.AdvertContract;
import advert.presenter.AdvertPresenter;
import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.location.CityLocator;
import app.solnolio.presenter.CityListPresenter;
import app.solnolio.presenter.SolnoLioListPresenter;
import app.core.rundomain.ui.list.CityListView;
import app.core.rundomain.ui.list.PermissionResultCallback;
import app.core.rundomain.ui.list.RunDomainListView;
import co.evterix.advert.bean.Advert;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioAdvert;
import co.evterix.solnolio.bean.SolnoLioCityBean;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioTypeFilter;
import co.evterix.solnolio.viewmodel.SolnolioViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.Observer;

/**
 * 附近跑场列表界面
 */
@RouterActivity("solnolio_list")
public class SolnoLioListActivity extends AppCompactBaseActivity implements RunDomainListView, CityListView, AdvertCallback {
    /**
     * Request code passed to startActivityForResult for the city picker; onActivityResult only
     * acts when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CITY_CODE = 1;

    /**
     * City list from the city presenter; updateSelectedCity searches it by code to find the title
     * and the city's advert ids.
     */
    private List<SolnoLioCityBean> cities = new ArrayList<>();
    /**
     * Full, unfiltered venue set for the chosen city; the type filter always narrows from this
     * list, so switching back to the first filter entry can restore every venue.
     */
    private List<SolnoLioDetailBean> allDomains = new ArrayList<>();
    /**
     * Sorted contents of the distance tab; filled in place with clear and addAll, never
     * reassigned, because distanceAdapter was built on this list instance.
     */
    private List<SolnoLioDetailBean> distanceDomains = new ArrayList<>();
    /**
     * Sorted contents of the popularity tab; filled in place for the same reason, as
     * popularityAdapter was built on this list.
     */
    private List<SolnoLioDetailBean> popularityDomains = new ArrayList<>();
    /**
     * Both comparators are created lazily on the first sort and then reused.
     */
    private Comparator<SolnoLioDetailBean> distanceComparator;
    private Comparator<SolnoLioDetailBean> popularityComparator;

    private FrameLayout mapLayout;
    private FrameLayout filterLayout;
    private LinearLayout emptyLayout;
    private FrameLayout addGuideLayout;
    private RelativeLayout advertLayout;
    private TextView emptyHint;
    private TextView emptyButton;
    private TextView toolbarTitle;
    private TextView filterTypeText;
    private ImageView filterArrow;
    /**
     * Hosts one or two RecyclerView pages; setupPager decides which pages it holds.
     */
    private LoopViewPager viewPager;
    private TabLayout tabLayout;
    private RecyclerView distanceRecycler;
    private RecyclerView popularityRecycler;
    private SolnoLioListAdapter distanceAdapter;
    private SolnoLioListAdapter popularityAdapter;
    private SolnoLioListViewPagerAdapter pagerAdapter;
    private SolnoLioFilterAdapter filterAdapter;
    private List<SolnoLioTypeFilter> filterTypes;
    private SolnoLioListPresenter domainPresenter;
    private CityListPresenter cityPresenter;
    private CityLocator locationHelper;
    private AdvertContract adLoader;
    private SolnolioViewModel viewModel;
    private ViewPager.OnPageChangeListener pageTrackListener;
    /**
     * The router injects this code in onCreate; an empty string means no city is chosen yet, and a
     * located city is adopted only in that case.
     */
    @RouterField("cityCode")
    private String selectCityCode = "";
    /**
     * City found by location; onActivityResult compares the picked city with it to decide whether
     * the distance tab makes sense.
     */
    private String locatedCityCode;
    /**
     * Stays null until the first advert response arrives. After that it is non-null even when
     * empty, and updateSelectedCity stops requesting adverts again.
     */
    private List<Advert> adverts;


    /**
     * Both tab pages are plain vertical lists built in code, not inflated from the layout.
     */
    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        return recyclerView;
    }

    /**
     * Opens the venue detail screen through the generated activity router, passing only the venue
     * id.
     */
    private void openDomainDetail(String domainId) {
        GActivityCenter.AmapSolnoLioActivity().id(domainId).start(getContext());
    }

    /**
     * Pairs the hidden panel with a down arrow; showFilterPanel sets the matching up arrow.
     */
    private void hideFilterPanel() {
        filterLayout.setVisibility(View.GONE);
        filterArrow.setImageResource(android.R.drawable.arrow_down_float);
    }

    /**
     * Builds the filter entries first, so that filterAdapter and filterTypes exist before any
     * click can reach them.
     */
    private void initFilterViews() {
        initFilterTypes();

        LinearLayout filterBtn = findViewById(R.id.ll_solnolio_filter_btn);
        filterTypeText = findViewById(R.id.tv_solnolio_filter_type);
        filterArrow = findViewById(R.id.iv_solnolio_filter_arrow);
        filterLayout = findViewById(R.id.fl_solnolio_filter);

        // On API 19 and later, the status bar height is added to the panel's top margin so the
        // panel starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) filterLayout.getLayoutParams();
            lp.topMargin += ScreenUtils.getStatusBarHeight();
        }

        // The filter button toggles the panel by reading its current visibility.
        filterBtn.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                new AnalyticsManager.Builder().buildTrack("跑场主页-点击筛选");
                // Panel visible means close it, hidden means open it.
                if (getFilterLayout(SolnoLioListActivity.this).getVisibility() == View.VISIBLE) {
                    hideFilterPanelOf(SolnoLioListActivity.this);
                } else {
                    showFilterPanelOf(SolnoLioListActivity.this);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A tap on the panel's background area also closes it.
        filterLayout.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                hideFilterPanelOf(SolnoLioListActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The four entries are added in the order of their type numbers 0 to 3, so a clicked position
     * also equals the entry's type; entry 0 starts checked.
     */
    private void initFilterTypes() {
        filterTypes = new ArrayList<>();
        // Type 0 means no filter: every venue is shown.
        filterTypes.add(new SolnoLioTypeFilter(0, getResources().getString(R.string.solnolio_all), true));
        filterTypes.add(new SolnoLioTypeFilter(1, getResources().getString(R.string.solnolio_type_sport), false));
        filterTypes.add(new SolnoLioTypeFilter(2, getResources().getString(R.string.solnolio_type_park), false));
        filterTypes.add(new SolnoLioTypeFilter(3, getResources().getString(R.string.solnolio_type_road), false));

        RecyclerView recyclerView = findViewById(R.id.rv_solnolio_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        filterAdapter = new SolnoLioFilterAdapter(getContext(), filterTypes);
        recyclerView.setAdapter(filterAdapter);

        // Single choice: a click moves the check mark to the tapped entry and rebuilds both tabs
        // from allDomains.
        filterAdapter.setItemClickListener(new SolnoLioFilterAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int po) {
                // Positions 1 to 3 send their own analytics event; position 0 sends none.
                if (po == 1) {
                    new AnalyticsManager.Builder().buildTrack("跑步路线主页-筛选-田径场");
                } else if (po == 2) {
                    new AnalyticsManager.Builder().buildTrack("跑步路线主页-筛选-公园");
                } else if (po == 3) {
                    new AnalyticsManager.Builder().buildTrack("跑步路线主页-筛选-热门路线");
                }
                // The panel closes on every click, even when the same entry is tapped again.
                hideFilterPanelOf(SolnoLioListActivity.this);
                // The position indexes filterTypes directly, since entry order and type numbers
                // match.
                SolnoLioTypeFilter filter = (SolnoLioTypeFilter) getFilterTypes(SolnoLioListActivity.this).get(po);
                // Tapping the entry that is already checked changes nothing beyond closing the
                // panel.
                if (filter.isCheck()) {
                    return;
                }

                // Clears every check before setting the new one, so exactly one entry stays
                // checked.
                for (SolnoLioTypeFilter filterItem : (List<SolnoLioTypeFilter>) getFilterTypes(SolnoLioListActivity.this)) {
                    filterItem.setCheck(false);
                }
                filter.setCheck(true);

                getFilterAdapter(SolnoLioListActivity.this).notifyDataSetChanged();
                List<SolnoLioDetailBean> filterDomains = new ArrayList<>();

                // For type 0 the button label goes back to "筛选" and the whole set is copied. For
                // example, choosing type 2 keeps only venues whose getType() is 2, and the label
                // shows that entry's name.
                if (filter.getType() == 0) {
                    getFilterTypeText(SolnoLioListActivity.this).setText("筛选");
                    filterDomains.addAll(getAllDomains(SolnoLioListActivity.this));
                } else {
                    getFilterTypeText(SolnoLioListActivity.this).setText(filter.getName());
                    // Compares each venue's type number with the filter's type; venues of other
                    // types are left out of both tabs.
                    for (SolnoLioDetailBean domain : (List<SolnoLioDetailBean>) getAllDomains(SolnoLioListActivity.this)) {
                        if (domain.getType() == filter.getType()) {
                            filterDomains.add(domain);
                        }
                    }
                }

                // Re-sorts the narrowed list into both tabs; allDomains itself is left unchanged.
                applyDomainList(SolnoLioListActivity.this, filterDomains);
            }
        });
    }

    /**
     * The guide is shown until the user dismisses it once; the preference flag defaults to true,
     * so a first launch shows it. When the flag is false, addGuideLayout stays null.
     */
    private void initAddGuide() {
        // Returns before the view is looked up, so no click listener is attached on later
        // launches.
        if (!PreferenceStore.getInstance().getBoolean("need_show_domain_add_guide", true)) {
            return;
        }

        addGuideLayout = findViewById(R.id.fl_solnolio_add_guide);

        // Pads the guide by the status bar height on API 19 and later so its content sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            addGuideLayout.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }

        // Dismissal hides the guide and stores false, so the next launch returns early above.
        addGuideLayout.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                getAddGuideLayout(SolnoLioListActivity.this).setVisibility(View.GONE);
                PreferenceStore.getInstance().putBoolean("need_show_domain_add_guide", false);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Looks up toolbarTitle and the pager here; onDomainsLoaded and updateSelectedCity rely on
     * these fields being set.
     */
    private void initListViews() {
        emptyLayout = findViewById(R.id.fl_domain_empty);
        emptyHint = findViewById(R.id.tv_domain_empty_hint);
        emptyButton = findViewById(R.id.tv_domain_empty_btn);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.tl_solnolio_list);
        viewPager = findViewById(R.id.vp_solnolio_list);

        // 初始化距离列表
        distanceRecycler = createRecyclerView();
        // Each adapter is handed the same list instance that the update methods later refill.
        distanceAdapter = new SolnoLioListAdapter(this, distanceDomains);
        distanceRecycler.setAdapter(distanceAdapter);
        distanceAdapter.setItemClickListener(new SolnoLioListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int po) {
                new AnalyticsManager.Builder().buildTrack("跑步路线主页-距离详情页");
                // A click only opens the detail screen after the privacy check for the "func_run"
                // function passes; if the check fails, the click ends here.
                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(SolnoLioListActivity.this,
                        "func_run")) {
                    return;
                }
                // The position indexes distanceDomains, which holds the sorted or filtered order
                // the list shows.
                SolnoLioDetailBean domainDetail = (SolnoLioDetailBean) getDistanceList(SolnoLioListActivity.this).get(po);
                forwardOpenDomainDetail(SolnoLioListActivity.this, domainDetail.getDomainId());
            }
        });

        // 初始化人气列表
        popularityRecycler = createRecyclerView();
        popularityAdapter = new SolnoLioListAdapter(this, popularityDomains);
        popularityRecycler.setAdapter(popularityAdapter);
        popularityAdapter.setItemClickListener(new SolnoLioListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int po) {
                new AnalyticsManager.Builder().buildTrack("跑步路线主页-人气列表");
                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(SolnoLioListActivity.this, "func_run")) {
                    return;
                }
                SolnoLioDetailBean popularityDomainDetail = (SolnoLioDetailBean) getPopularityList(SolnoLioListActivity.this).get(po);
                forwardOpenDomainDetail(SolnoLioListActivity.this, popularityDomainDetail.getDomainId());
            }
        });

        // Created once; setupPager later swaps only its page list.
        pagerAdapter = new SolnoLioListViewPagerAdapter();
        // Starts with both tabs; onActivityResult may rebuild the pager with the popularity tab
        // only.
        setupPager(true);
    }

    /**
     * Returns null where a Kotlin Unit is expected; the call just forwards the grant result to
     * subscribeLocation.
     */
    public Unit onPermissionResult(Boolean granted) {
        subscribeLocation(granted);
        return null;
    }

    /**
     * Does nothing when permission is denied. It needs locationHelper to be non-null;
     * startLocation creates it before showing the permission dialog, and the retry button creates
     * a fresh one before calling this.
     */
    private Unit subscribeLocation(Boolean granted) {
        if (granted) {
            // Records the grant under "func_other", the same key startLocation checks, so a later
            // visit can skip the dialog.
            FuncPermissionHelper.setLocationGranted("func_other", true);
            //用户同意了，开始定位
            locationHelper.observeLocation().subscribe(new Observer<CityLocator.LocationInfo>() {
                @Override
                public void onNext(CityLocator.LocationInfo locationObject) {
                    onLocationReceived(locationObject);
                }

                @Override
                public void onCompleted() {
                    // The locator is stopped and released once the stream completes or fails.
                    stopLocationUpdates();
                }

                @Override
                public void onError(Throwable throwable) {
                    stopLocationUpdates();
                }
            });
        }
        return null;
    }

    /**
     * Builds the advert presenter with this activity as its callback target and requests one
     * advert page; the result reaches onAdvertsLoaded.
     */
    private void initAdLoader() {
        adLoader = new AdvertPresenter(this);

        // 加载广告
        adLoader.loadAdvertPage(22, 10);
    }

    /**
     * 加载城市列表
     */
    private void loadInitialData() {
        // Asks for the cached city list first and then for a fresh one; both end in setCityList,
        // which ignores empty lists.
        cityPresenter.loadCachedCities();
        cityPresenter.refreshCities();
    }

    /**
     * Shows a progress dialog that onDomainsLoaded, onDomainsRefreshed or onLoadFailed later
     * dismisses.
     */
    private void requestDomains() {
        showProgressDialog(R.string.loading);
        // Both requests carry the city code, so each answer can be checked against selectCityCode
        // and dropped when the user has since picked another city.
        domainPresenter.loadDomainsByCity(selectCityCode);
        domainPresenter.refreshDomains(selectCityCode);
    }

    /**
     * Cached cities are applied as they come; setCityList already skips a null or empty list.
     */
    @Override
    public void onCitiesLoaded(List<SolnoLioCityBean> cityList) {
        setCityList(cityList);
    }

    @Override
    public void onCitiesRefreshed(List<SolnoLioCityBean> cityList) {
        // An empty refresh result keeps whatever list is already shown.
        if (cityList == null || cityList.size() == 0) {
            return;
        }

        setCityList(cityList);
    }

    /**
     * Answer to loadDomainsByCity. Unlike the refresh path, an empty result here shows the empty
     * state.
     */
    @Override
    public void onDomainsLoaded(String cityCode, List<SolnoLioDetailBean> domains) {
        // For example, a response for the old city that arrives after the user switched cities in
        // onActivityResult is dropped here.
        if (!cityCode.equals(selectCityCode)) {
            // 数据过时已经，丢弃
            return;
        }

        dismissProgressDialog();

        // An empty or null result shows the "no routes nearby" hint with no retry button;
        // allDomains keeps its previous contents.
        if (domains == null || domains.size() == 0) {
            // 数据为空
            emptyHint.setText("附近没有热门的路线");
            emptyButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Replaces the full set before sorting, so a later filter click works on this city's
        // venues.
        allDomains.clear();
        allDomains.addAll(domains);
        // The map entry is shown only once this city has venues; onActivityResult hides it again
        // on a city change.
        mapLayout.setVisibility(View.VISIBLE);
        updateDomainLists(domains);
        emptyLayout.setVisibility(View.GONE);
        updateSelectedCity();
    }

    /**
     * Both tabs are rebuilt from the same input, so the distance and popularity tabs always hold
     * the same venues in different orders.
     */
    private void updateDomainLists(List<SolnoLioDetailBean> domains) {
        updateDistanceList(domains);
        updatePopularityList(domains);
    }

    /**
     * Needs both the city list and a chosen code. Because of that it is called from three places:
     * city list arrival, venue arrival and advert arrival. Whichever comes last completes the
     * title and advert.
     */
    private void updateSelectedCity() {
        // Returns quietly while either the city list or the chosen city is missing.
        if (cities == null || cities.size() == 0 || selectCityCode.isEmpty()) {
            return;
        }

        // 设置标题
        for (SolnoLioCityBean city : cities) {
            // Only the first city with a matching code is used, because of the break below.
            if (city.getCityCode().equals(selectCityCode)) {
                setTitle(city.getCityName());
                toolbarTitle.setText(city.getCityName());
                toolbarTitle.setVisibility(View.VISIBLE);
                // 显示广告
                if (adverts != null) {
                    // Adverts already loaded: pick the one linked to this city.
                    showMatchedAdvert(city);
                } else {
                    // No advert response yet: this starts a request, and onAdvertsLoaded calls
                    // back into this method when it arrives. Each call made before the response
                    // arrives starts another request.
                    initAdLoader();
                }
                break;
            }
        }
    }

    /**
     * Answer to refreshDomains; it is checked against selectCityCode like onDomainsLoaded.
     */
    @Override
    public void onDomainsRefreshed(String cityCode, List<SolnoLioDetailBean> domains) {
        if (!cityCode.equals(selectCityCode)) {
            // 数据过时已经，丢弃
            return;
        }

        // A non-null result replaces allDomains even when it is empty, but the return below then
        // leaves the shown tabs and the progress dialog as they are.
        if (domains != null) {
            allDomains.clear();
            allDomains.addAll(domains);
        }

        // Null or empty results stop here, before any view change.
        if (domains == null || domains.size() <= 0) {
            return;
        }

        // From here on it runs the same view updates as the loaded path, except that it does not
        // refresh the title or advert.
        dismissProgressDialog();
        mapLayout.setVisibility(View.VISIBLE);
        updateDomainLists(domains);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * When venues are already held, the failure only hides the empty state and shows a toast. With
     * nothing held, it shows a retry button that repeats the refresh for the currently chosen
     * city.
     */
    @Override
    public void onLoadFailed(Throwable e) {
        dismissProgressDialog();
        // allDomains is never null, because it is created at declaration and only cleared; only
        // its size decides the branch.
        if (allDomains != null && allDomains.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyHint.setText("网络请求失败");
            emptyButton.setText("重试");
            // The retry listener reads the city code when clicked, not when set, so it follows any
            // city change made in between.
            emptyButton.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    domainPresenter.refreshDomains(getSelectedCityCode(SolnoLioListActivity.this));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            emptyButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The error message is shown as a toast on both branches.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Intentionally empty: ignored errors cause no visible change.
     */
    @Override
    public void onErrorIgnored(Throwable e) {

    }

    /**
     * Removes adverts outside their publishing window, then stores the rest and reapplies the city
     * so the matching advert can appear.
     */
    @Override
    public void onAdvertsLoaded(List<Advert> advertList) {
        if (advertList == null) {
            return;
        }

        // 删除不在投放时间内的广告
        long now = System.currentTimeMillis() / 1000;
        // Removes through the iterator, which changes the caller's list in place without a
        // ConcurrentModificationException.
        Iterator<Advert> it = advertList.iterator();
        while (it.hasNext()) {
            Advert advert = it.next();
            // Compares in seconds, since now was divided by 1000. An advert is kept only when
            // pub_time <= now <= depub_time; for example, with now 1000, an advert with window 900
            // to 1100 stays and one with window 900 to 999 is removed.
            if (now < advert.getPub_time() || now > advert.getDepub_time()) {
                // 删除
                it.remove();
            }
        }

        // Copied into a new list, so adverts becomes non-null even when every entry was removed.
        adverts = new ArrayList<>();
        adverts.addAll(advertList);
        updateSelectedCity();
    }

    /**
     * Receives both cached and live locations; an empty city code counts as a failed lookup.
     */
    public void onLocationReceived(CityLocator.LocationInfo locationObject) {
        // Shows a "re-locate" button. Its click stops any running locator, builds a new one and
        // subscribes again as if permission were granted.
        if (TextUtils.isEmpty(locationObject.getCityCode())) {
            emptyHint.setText("获取当前城市失败");
            emptyButton.setText("重新定位");
            emptyButton.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    stopLocationUpdates(SolnoLioListActivity.this);
                    locationHelper = new CityLocator(SolnoLioListActivity.this);
                    subscribeLocation(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            emptyButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Always recorded, even when another city is already chosen, so onActivityResult can later
        // tell whether the picked city is the user's own.
        locatedCityCode = locationObject.getCityCode();

        // A city injected by the router or picked by the user wins: the located city is adopted
        // only when none is chosen.
        if (TextUtils.isEmpty(selectCityCode)) {
            selectCityCode = locationObject.getCityCode();
            requestDomains();
            // The location is reported to the view model only on that first adoption, together
            // with the adopted city code.
            viewModel.reportLocation(
                    selectCityCode,
                    locationObject.getLatitude(),
                    locationObject.getLongitude());
        }
    }

    /**
     * Rebuilds the popularity tab. Venues with smart flag 1 are listed first and the others after
     * them, each group sorted by the popularity comparator.
     */
    private void updatePopularityList(List<SolnoLioDetailBean> domains) {
        if (popularityComparator == null) {
            // Sorts by weighting descending, then check-in count descending, then name ascending.
            // For example, weights 5 and 3 put the weight 5 venue first; with equal weights, 40
            // check-ins come before 12; with both equal, "A" comes before "B".
            popularityComparator = new Comparator<SolnoLioDetailBean>() {
                @Override
                public int compare(SolnoLioDetailBean d1, SolnoLioDetailBean d2) {
                    // Returning 1 when w2 > w1 places the higher weighting first, which gives a
                    // descending order.
                    int w1 = d1.getWeighting();
                    int w2 = d2.getWeighting();
                    if (w2 > w1) {
                        return 1;
                    } else if (w2 < w1) {
                        return -1;
                    } else {
                        int n1 = d1.getCheckinPeopleAmount();
                        int n2 = d2.getCheckinPeopleAmount();
                        if (n2 > n1) {
                            return 1;
                        } else if (n2 < n1) {
                            return -1;
                        } else {
                            // Final tie-break by name; a null name on d1 would throw here.
                            return d1.getName().compareTo(d2.getName());
                        }
                    }
                }
            };
        }

        // Cleared before refilling, so a call with an empty input leaves the tab empty.
        popularityDomains.clear();
        // The partition keeps every smart-flag venue ahead of all others, whatever their
        // weighting.
        List<SolnoLioDetailBean> normalDomains = new ArrayList<>();
        List<SolnoLioDetailBean> smartDomains = new ArrayList<>();
        for (SolnoLioDetailBean domain : domains) {
            if (domain.getSmartFlag() == 1) {
                smartDomains.add(domain);
            } else {
                normalDomains.add(domain);
            }
        }

        // Each group is sorted on its own, so the comparator never decides between smart and
        // normal venues.
        Collections.sort(smartDomains, popularityComparator);
        Collections.sort(normalDomains, popularityComparator);

        popularityDomains.addAll(smartDomains);
        popularityDomains.addAll(normalDomains);

        // Notifies the adapter after the in-place refill, then scrolls back to the top so a new
        // filter or city starts at the first item.
        popularityAdapter.notifyDataSetChanged();
        popularityRecycler.scrollTo(0, 0);
    }

    /**
     * Rebuilds the distance tab. Smart-flag venues come first, ordered purely by target distance;
     * normal venues follow, ordered by weighting first and distance second.
     */
    private void updateDistanceList(List<SolnoLioDetailBean> domains) {
        if (distanceComparator == null) {
            // Higher weighting first, then shorter target distance. For example, weight 2 at 5.0
            // comes before weight 1 at 0.5, and with equal weights, 0.5 comes before 5.0.
            distanceComparator = new Comparator<SolnoLioDetailBean>() {
                @Override
                public int compare(SolnoLioDetailBean d1, SolnoLioDetailBean d2) {
                    int w1 = d1.getWeighting();
                    int w2 = d2.getWeighting();
                    if (w2 > w1) {
                        return 1;
                    } else if (w2 < w1) {
                        return -1;
                    } else {
                        // Float.compare gives ascending distance for the tie-break.
                        return java.lang.Float.compare(d1.getTargetDistance(), d2.getTargetDistance());
                    }
                }
            };
        }

        distanceDomains.clear();
        List<SolnoLioDetailBean> normalDomains = new ArrayList<>();
        List<SolnoLioDetailBean> smartDomains = new ArrayList<>();
        for (SolnoLioDetailBean domain : domains) {
            if (domain.getSmartFlag() == 1) {
                smartDomains.add(domain);
            } else {
                normalDomains.add(domain);
            }
        }

        // Smart venues ignore weighting and are sorted by target distance alone, in ascending
        // order.
        Collections.sort(smartDomains, (d1, d2) -> java.lang.Float.compare(d1.getTargetDistance(), d2.getTargetDistance()));
        // Normal venues use the weighted comparator built above.
        Collections.sort(normalDomains, distanceComparator);

        distanceDomains.addAll(smartDomains);
        distanceDomains.addAll(normalDomains);

        distanceAdapter.notifyDataSetChanged();
        distanceRecycler.scrollTo(0, 0);
    }

    /**
     * Fills the advert area from one advert and shows it; an advert with no image URL shows
     * nothing.
     */
    private void showAdvert(final Advert advert) {
        // A null advert or an empty image URL leaves the area hidden.
        if (advert == null || TextUtils.isEmpty(advert.getImg_url())) {
            return;
        }

        // The layout field is set here, and onActivityResult relies on it being null when no
        // advert was shown yet.
        advertLayout = findViewById(R.id.rl_solnolio_advert);
        SimpleDraweeView advertImage = findViewById(R.id.iv_solnolio_advert);
        ImageLoader.getInstance().fetch(advert.getImg_url(), advertImage);
        ImageView cornerImage = findViewById(R.id.iv_solnolio_advert_corner);
        // The corner badge appears for any type greater than 0.
        if (advert.getType() > 0) {
            cornerImage.setVisibility(View.VISIBLE);
        } else {
            cornerImage.setVisibility(View.GONE);
        }

        // The image opens the advert's jump URL through the router; an empty jump URL makes the
        // tap do nothing except tracking.
        advertImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Reads the URL from the captured advert, which is final for that reason.
                if (!TextUtils.isEmpty(advert.getJump_url())) {
                    GRouter.getInstance().startActivity(view.getContext(), advert.getJump_url());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ((ImageView) findViewById(R.id.iv_solnolio_advert_delete)).setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Closing only hides the view and stores nothing, so a later city change or advert
                // response can show an advert again.
                getAdvertLayout(SolnoLioListActivity.this).setVisibility(View.GONE);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Made visible last, after the image and both click handlers are set.
        advertLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the city picker result. A different, non-empty city resets the title, advert, tabs,
     * venue lists and filter, then reloads venues for the new city.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CITY_CODE) {
            // Reads the picked code from the result intent's "cityCode" extra.
            String cityCode = data.getStringExtra("cityCode");
            // Picking the city already shown changes nothing.
            if (!TextUtils.isEmpty(cityCode) && !selectCityCode.equals(cityCode)) {
                selectCityCode = cityCode;
                // 隐藏广告
                if (advertLayout != null) {
                    // Hides the old city's advert; updateSelectedCity may show the new city's one
                    // right after.
                    advertLayout.setVisibility(View.GONE);
                }
                // Updates the title at once if the city list is already known.
                updateSelectedCity();
                // The map entry stays hidden until the new city's venues arrive in onDomainsLoaded
                // or onDomainsRefreshed.
                mapLayout.setVisibility(View.GONE);
                // Distance sorting is offered only for the city the user is actually in; for
                // example, located in city A and picking city B leaves only the popularity tab.
                if (locatedCityCode != null && locatedCityCode.equals(cityCode)) {
                    // 显示"距离"和"人气"
                    setupPager(true);
                } else {
                    // 只显示"人气"
                    setupPager(false);
                }

                // All three lists are emptied and both adapters notified before the new request,
                // so the old city's venues never show under the new title.
                allDomains.clear();
                distanceDomains.clear();
                distanceAdapter.notifyDataSetChanged();

                popularityDomains.clear();
                popularityAdapter.notifyDataSetChanged();

                // Must run after selectCityCode is updated, since the responses are checked
                // against it.
                requestDomains();

                // The filter returns to its first entry, "all", since the new city starts
                // unfiltered.
                for (SolnoLioTypeFilter filter : filterTypes) {
                    filter.setCheck(false);
                }
                // Entry 0 is the type 0 "all" filter set up in initFilterTypes.
                filterTypes.get(0).setCheck(true);
                filterAdapter.notifyDataSetChanged();
                filterTypeText.setText("筛选");
            }
        }
    }


    /**
     * The setup order matters: the layout comes first, then router injection, then the view model
     * and presenters, then the views, and only after that any data request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solnolio_list);
        // Fills the @RouterField selectCityCode from the routing extras before it is read below.
        GRouter.inject(this);

        // startWithDomain puts "domainId" in the extras; a plain start leaves the bundle empty.
        Bundle bundle = getIntent().getExtras();
        String domainId = "";

        if (bundle != null) {
            domainId = bundle.getString("domainId");
        }

        // The report result is observed with an empty lambda, so reportLocation's outcome has no
        // visible effect here.
        viewModel = new ViewModelProvider(SolnoLioListActivity.this).get(SolnolioViewModel.class);
        viewModel.getReportResult().observe(this, e -> {});

        // Both presenters are created with this activity as their view, before any request is
        // made.
        domainPresenter = new SolnoLioListPresenter(this);
        cityPresenter = new CityListPresenter(this);

        // 初始化视图
        initListViews();
        // initToolbar sets mapLayout, which the venue callbacks make visible, so it runs before
        // any data request.
        initToolbar();
        initFilterViews();

        // When a venue id is given, its detail opens right away and location waits two seconds on
        // the main thread.
        if (!TextUtils.isEmpty(domainId)) {
            openDomainDetail(domainId);

            //延时2秒加入定位
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>() {

                        @Override
                        public void onNext(Long aLong) {
                            // Runs once, when the one-shot timer fires.
                            startLocation();
                        }
                    });
        } else {

            // 获取所选城市的跑场列表
            if (!TextUtils.isEmpty(selectCityCode)) {
                // Loads the injected city right away. startLocation then only records the located
                // city, because selectCityCode is no longer empty.
                requestDomains();
            }

            // 获取当前定位的城市
            startLocation();
        }

        // 获取城市列表
        loadInitialData();

    }

    /**
     * Uses a cached location when one exists and permission was granted before. Otherwise it
     * starts a live lookup when permission is on record, or shows the permission dialog.
     */
    private void startLocation() {
        // The cached location is used only together with a recorded grant, so a cache alone never
        // skips the dialog.
        CityLocator.LocationInfo locationObject = CityLocator.getCachedLocation();

        // With both present, no locator is created and the cached result is applied at once.
        if (locationObject != null && FuncPermissionHelper.isLocationGranted("func_other")) {
            onLocationReceived(locationObject);
        } else {
            // Created before the permission check, so a later grant in subscribeLocation finds a
            // non-null locator.
            locationHelper = new CityLocator(this);
            // A grant already recorded skips the dialog and subscribes directly.
            if (FuncPermissionHelper.isLocationGranted("func_other")) {
                //上次用户同意了，不再弹窗，默认允许
                locationHelper.observeLocation().subscribe(new Observer<CityLocator.LocationInfo>() {
                    @Override
                    public void onNext(CityLocator.LocationInfo locationObject) {
                        onLocationReceived(locationObject);
                    }

                    @Override
                    public void onCompleted() {
                        stopLocationUpdates();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopLocationUpdates();
                    }
                });
            } else {
                //弹窗问下用户，
                FuncPermissionHelper.showFuncPermissionDialog(this, "func_other", "_location",
                        new PermissionResultCallback(this)
                );
            }
        }
    }

    /**
     * Stops the domain presenter's work and any running locator before the base class tears down.
     */
    @Override
    public void onDestroy() {
        // Unsubscribes the domain presenter before the base class tears down.
        domainPresenter.unsubscribe();
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * Wires the toolbar: the add button, the add guide, the map entry and the city picker.
     */
    private void initToolbar() {
        ((FrameLayout) findViewById(R.id.fl_solnolio_add)).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                new AnalyticsManager.Builder().buildTrack("跑步路线主页-投稿跑步路线按钮");
                // The add button opens the edit screen by route string.
                GRouter.getInstance().startActivity(getEditStarter(SolnoLioListActivity.this), "priradex://solnolio_edit");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 添加跑场指引
        initAddGuide();

        // 地图入口点击事件
        mapLayout = findViewById(R.id.fl_solnolio_map);
        // The map entry hands the currently chosen city code to the map screen, read at click
        // time.
        mapLayout.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                new AnalyticsManager.Builder().buildTrack("跑步路线主页-地图");
                // Opens the map screen for the city chosen at the moment of the click.
                GActivityCenter.AmapSolnoLioActivity()
                        .cityCode(getSelectedCityCode(SolnoLioListActivity.this))
                        .start(getMapContext(SolnoLioListActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 城市选择
        findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                new AnalyticsManager.Builder().buildTrack("跑步路线主页-城市筛选");
                // Opened for a result with REQUEST_CITY_CODE, so the chosen city comes back
                // through onActivityResult.
                GRouter.getInstance().startActivityForResult(getCitiesContext(SolnoLioListActivity.this), "priradex://solnolio_cities", REQUEST_CITY_CODE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shows the first loaded advert whose ad id appears among the city's advert ids. Each guard
     * returns with nothing shown.
     */
    private void showMatchedAdvert(SolnoLioCityBean city) {
        if (city == null) {
            return;
        }

        // These guards repeat the conditions updateSelectedCity has already checked, so the method
        // also holds when called from elsewhere.
        if (cities == null || cities.size() == 0) {
            return;
        }

        if (adverts == null || adverts.size() == 0) {
            return;
        }

        if (selectCityCode.isEmpty()) {
            return;
        }

        if (city.getAdverts() == null || city.getAdverts().size() == 0) {
            return;
        }

        // Keeps the order of the loaded adverts, not the city's order. For example, loaded ids [7,
        // 3] with city ids [3, 7] yield [7, 3], so advert 7 is shown.
        List<Advert> matchedAdverts = new ArrayList<>();

        // 城市广告过滤
        for (Advert advert : adverts) {
            // The break stops at the first matching city id, so each advert is added at most once.
            for (SolnoLioAdvert cityAdvert : city.getAdverts()) {
                if (advert.getAd_id() == cityAdvert.getAdvertId()) {
                    matchedAdverts.add(advert);
                    break;
                }
            }
        }

        // With no match, the advert area keeps its current visibility.
        if (matchedAdverts.size() > 0) {
            showAdvert(matchedAdverts.get(0));
        }
    }

    /**
     * Rebuilds the pager with either both tabs or the popularity tab alone; tab titles come from
     * SolnoLioListViewPagerAdapter.getPageTitle, which relies on the same order.
     */
    private void setupPager(boolean showDistance) {
        List<View> pageList = new ArrayList<>();

        // The distance page, when present, is always at index 0.
        if (showDistance) {
            // 显示"距离"页
            pageList.add(distanceRecycler);
        }

        // The popularity page is always present and comes last.
        pageList.add(popularityRecycler);

        // Replaces the page list before setAdapter, so the pager asks for the new count.
        pagerAdapter.setPages(pageList);

        // Setting the adapter again makes the pager drop its old pages and create the new ones.
        viewPager.setAdapter(pagerAdapter);
        // Removes the previous tracking listener so repeated rebuilds do not send each page event
        // more than once.
        if (pageTrackListener != null) {
            viewPager.removeOnPageChangeListener(pageTrackListener);
        }
        // showDistance is captured, so position 0 is reported as the distance tab only when that
        // tab exists.
        pageTrackListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // In the single-tab layout, position 0 is the popularity tab.
                if (position == 0 && showDistance) {
                    new AnalyticsManager.Builder().buildTrack("跑步路线主页-距离");
                } else {
                    new AnalyticsManager.Builder().buildTrack("跑步路线主页-人气");
                }
            }
        };
        // The listener is kept in pageTrackListener so the next rebuild can remove it.
        viewPager.addOnPageChangeListener(pageTrackListener);

        // Creates the tabs again from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The panel opens with an up arrow, the reverse of hideFilterPanel.
     */
    private void showFilterPanel() {
        // 显示筛选
        new AnalyticsManager.Builder().buildTrack("跑步路线主页-筛选");
        filterLayout.setVisibility(View.VISIBLE);
        filterArrow.setImageResource(android.R.drawable.arrow_up_float);
    }

    /**
     * Replaces the city list only with a non-empty one, then reapplies the chosen city for its
     * title and advert.
     */
    private void setCityList(List<SolnoLioCityBean> cityList) {
        if (cityList == null || cityList.size() == 0) {
            return;
        }

        // Filled in place so the list reference stays the same.
        cities.clear();
        cities.addAll(cityList);

        // Lets a chosen city get its title once the city names become known.
        updateSelectedCity();

    }

    /**
     * Stops and releases the locator; the null check makes repeated calls harmless, as happens
     * when both the stream and onDestroy stop it.
     */
    private void stopLocationUpdates() {
        if (locationHelper != null) {
            locationHelper.stop();
            // Nulling the field makes later calls skip the stop.
            locationHelper = null;
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views; it creates no pages of its own.
     */
    public static class SolnoLioListViewPagerAdapter extends PagerAdapter {
        /**
         * Replaced as a whole by setPages, not copied.
         */
        private List<View> pages = new ArrayList<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the pager when the pager drops that page.
            container.removeView((View) object);
        }

        /**
         * Keeps the caller's list; setupPager builds a new list on each call.
         */
        public void setPages(List<View> pageList) {
            pages = pageList;
        }

        @Override
        public int getCount() {
            // One or two, depending on whether the distance page was added.
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A single page can only be the popularity page, matching setupPager.
            if (pages.size() == 1) {
                return "人气";
            }

            // With two pages, index 0 is distance and index 1 is popularity; any other index gets
            // an empty title.
            switch (position) {
                case 0:
                    return "距离";
                case 1:
                    return "人气";
                default:
                    return "";
            }
        }

        /**
         * Adds the page's view to the pager and forces it to fill the pager, then returns that
         * same view as the page key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is obtained through getRootView of the stored page view.
            View recyclerView = pages.get(position).getRootView();
            if (recyclerView != null) {
                container.addView(recyclerView);
                // Read after addView, when the container has given the view layout params.
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(lp);
            }
            return recyclerView;
        }

        /**
         * Identity comparison works because instantiateItem returns the view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    //<editor-fold desc="静态方法">

    public static void start(Context context) {
        // Opens the list with no venue id, so onCreate starts location at once.
        Intent intent = new Intent(context, SolnoLioListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the id under "domainId", which onCreate reads to open that venue's detail first and
     * delay location by two seconds.
     */
    public static void startWithDomain(Context context, String domainId) {
        Intent intent = new Intent(context, SolnoLioListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("domainId", domainId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //</editor-fold>

    //<editor-fold desc="I&P方法">

    public static FrameLayout getAddGuideLayout(SolnoLioListActivity solnoLioListActivity) {
        // The static accessors below take the activity explicitly and forward to its private
        // fields and methods; the anonymous listeners reach the activity's state through them.
        return solnoLioListActivity.addGuideLayout;
    }

    /**
     * Forwards to the private stopLocationUpdates; used by the relocate button.
     */
    public static void stopLocationUpdates(SolnoLioListActivity solnoLioListActivity) {
        solnoLioListActivity.stopLocationUpdates();
    }

    public static RelativeLayout getAdvertLayout(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.advertLayout;
    }

    /**
     * Forwards to openDomainDetail for the tab item clicks.
     */
    public static void forwardOpenDomainDetail(SolnoLioListActivity solnoLioListActivity, String domainId) {
        solnoLioListActivity.openDomainDetail(domainId);
    }

    public static SolnoLioListPresenter getDomainPresenter(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.domainPresenter;
    }

    /**
     * Returns the raw list that the popularity adapter shows, so callers cast items to
     * SolnoLioDetailBean.
     */
    public static List getPopularityList(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.popularityDomains;
    }

    public static AppCompatActivity getEditContext(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.getContext();
    }

    public static AppCompatActivity getEditStarter(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.getContext();
    }

    public static AppCompatActivity getMapContext(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.getContext();
    }

    /**
     * Read at click time by the retry and map listeners, so they follow city changes.
     */
    public static String getSelectedCityCode(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.selectCityCode;
    }

    public static AppCompatActivity getCitiesContext(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.getContext();
    }

    public static FrameLayout getFilterLayout(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.filterLayout;
    }

    /**
     * Calls startLocation directly; the two-second wait in onCreate is done by the timer there,
     * not here.
     */
    public static void startLocationDelayed(SolnoLioListActivity solnoLioListActivity) {
        solnoLioListActivity.startLocation();
    }

    public static List getDistanceList(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.distanceDomains;
    }

    public static void hideFilterPanelOf(SolnoLioListActivity solnoLioListActivity) {
        solnoLioListActivity.hideFilterPanel();
    }

    public static void showFilterPanelOf(SolnoLioListActivity solnoLioListActivity) {
        solnoLioListActivity.showFilterPanel();
    }

    public static List getFilterTypes(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.filterTypes;
    }

    public static SolnoLioFilterAdapter getFilterAdapter(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.filterAdapter;
    }

    public static TextView getFilterTypeText(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.filterTypeText;
    }

    /**
     * Returns the live unfiltered list itself; the filter only reads it and copies matches into a
     * new list.
     */
    public static List getAllDomains(SolnoLioListActivity solnoLioListActivity) {
        return solnoLioListActivity.allDomains;
    }

    /**
     * The list is raw and is passed on unchecked; it must hold SolnoLioDetailBean items.
     */
    public static void applyDomainList(SolnoLioListActivity solnoLioListActivity, List domains) {
        // Re-sorts into both tabs without touching allDomains, so the full set stays available for
        // the next filter choice.
        solnoLioListActivity.updateDomainLists(domains);
    }
    //</editor-fold>

}
