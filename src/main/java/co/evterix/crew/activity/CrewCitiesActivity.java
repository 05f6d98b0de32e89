/*
 * Shows a searchable, letter-indexed list of cities and returns the tapped city's province and
 * city names to the caller through setResult. onCreate binds the views, attaches the view model,
 * and sizes the index bar. It then builds the adapter and key handlers and starts location: a
 * cached last location is applied at once, otherwise a CityLocator subscription supplies one.
 * Either way, loadCities picks a view-model load from the intent's "type" extra. The observed city
 * lists are converted to SolnoLioCityBean items and handed to the adapter together with the
 * current location. Search text and the back key switch the adapter in and out of search mode.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.QuickQueryLayout;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.bean.crew.CityBean;
import co.evterix.crew.viewmodel.CrewDiscoverViewModel;
import co.evterix.solnolio.bean.SolnoLioCityBean;
import co.evterix.solnolio.ui.list.SolnoLioCitiesAdapter;

import com.grouter.RouterActivity;

import app.progress.DialogMessenger;
import app.util2.SectionKeyUtils;
import app.util2.ScreenUtils;
import app.location.CityLocator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 跑团城市列表
 */
@RouterActivity("crew_cities")
public class CrewCitiesActivity extends AppCompactBaseActivity {
    /**
     * Stays null until a location arrives; every adapter setData call passes it together with the
     * list.
     */
    private SolnoLioCityBean currentLocation; // 当前位置
    private CrewDiscoverViewModel viewModel;

    @BindView(R2.id.quickQueryLayout)
    public QuickQueryLayout mQuickQueryLayout;
    @BindView(R2.id.rv_domain_city)
    public RecyclerView rvCity;

    /**
     * The last converted list, kept so a later location update can re-set the adapter without
     * reloading cities.
     */
    private List<SolnoLioCityBean> cityList = new ArrayList<>();
    private SolnoLioCitiesAdapter cityAdapter;
    /**
     * Key for the current-location entry; a click on it scrolls to position 0 instead of looking
     * up a section.
     */
    private static final String currentLocationKey = "当";
    /**
     * LinkedHashSet keeps insertion order, so the index bar shows the letters A to Z in sequence.
     */
    private static final Set<String> letterKeys = new LinkedHashSet<>();
    static {
        // The loop adds the 26 keys "A" through "Z". After 'Z', i becomes '[' and the condition
        // ends the loop.
        for (char ch = 'A', i = ch; i <= 'Z'; i ++) {
            letterKeys.add(String.valueOf(i));
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCity.setLayoutManager(manager);
        cityAdapter = new SolnoLioCitiesAdapter();
        cityAdapter.setOnCityClickListener(new SolnoLioCitiesAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position) {
                // The result carries "provinceName" and "cityName" extras; finish returns them to
                // the caller with RESULT_OK.
                SolnoLioCityBean bean = cityAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("provinceName", bean.getProvinceName());
                intent.putExtra("cityName", bean.getCityName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvCity.setAdapter(cityAdapter);
        final String[] ss = letterKeys.toArray(new String[0]);
        mQuickQueryLayout.setDefaultKeyList(ss);

        mQuickQueryLayout.setOnKeyClickListener(new QuickQueryLayout.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                int selectIndex;
                // The current-location key jumps to the top of the list
                if (key.equals(currentLocationKey)) {
                    selectIndex = 0;
                } else {
                    // Letter keys go through SectionKeyUtils before the adapter lookup; when the
                    // lookup returns a negative index, the check below skips scrolling.
                    selectIndex = cityAdapter.getPositionForSection(SectionKeyUtils.toSectionKey(key));
                }
                System.out.println(key + ", " + selectIndex);
                // An offset of 0 puts the section's first row at the top edge, not just somewhere
                // in view.
                if (selectIndex >= 0) {
                    ((LinearLayoutManager) rvCity.getLayoutManager())
                            .scrollToPositionWithOffset(selectIndex, 0);
                }
            }
        });
    }

    private void startLocation() {
        // A cached location skips creating a locator, and then there is no subscription to clean
        // up.
        CityLocator.LocationInfo locationInfo = CityLocator.getLastLocation();
        if (locationInfo != null) {
            setLocation(locationInfo);
        } else {
            locationHelper = new CityLocator(this);
            // The subscription is stored so onDestroy can unsubscribe; completion or an error
            // stops and drops the locator.
            locationSubscription = locationHelper.observeLocation().subscribe(new rx.Observer<CityLocator.LocationInfo>() {
                @Override
                public void onNext(final CityLocator.LocationInfo locationObject) {
                    setLocation(locationObject);
                }

                @Override
                public void onCompleted() {
                    releaseLocation();
                }

                @Override
                public void onError(Throwable e) {
                    releaseLocation();
                }
            });
        }
        // Runs right after the location step in both branches, so the city request does not wait
        // for a location fix.
        loadCities();
    }


    private void loadCities() {
        // The intent must carry a "type" extra. A value other than the two handled here starts no
        // load, but the observers are still attached.
        String type = getIntent().getStringExtra("type");
        if (type.equals("crewCityList")) {
            viewModel.loadCrewCities();
        } else if (type.equals("getCrewEventAppCitys")) {
            viewModel.loadEventCities();
        }
        // Both LiveData are observed whatever the type, with this activity as the lifecycle owner,
        // so whichever list the view model fills drives the screen.
        viewModel.getCrewCities().observe(this, crewCityObserver);
        viewModel.getEventCities().observe(this, eventCityObserver);
    }

    public Observer<List<CityBean>> crewCityObserver = new Observer<List<CityBean>>() {
        @Override
        public void onChanged(@Nullable List<CityBean> cityBeanList) {
            convertCities(cityBeanList);
        }
    };

    public Observer<List<CityBean>> eventCityObserver = new Observer<List<CityBean>>() {
        @Override
        public void onChanged(@Nullable List<CityBean> cityBeanList) {
            convertCities(cityBeanList);
        }
    };

    /**
     * Null data is ignored and the previous list stays shown; otherwise the list is copied into
     * cityList for later setLocation calls.
     */
    private void showCities(List<SolnoLioCityBean> data) {
        if (data == null) {
            return;
        }
        cityList = new ArrayList<>(data);
        cityAdapter.setData(cityList, currentLocation);
    }

    private void convertCities(List<CityBean> cityBeanList) {
        List<SolnoLioCityBean> domainCityBeans = new ArrayList<>();
        for (CityBean cityBean : cityBeanList) {
            SolnoLioCityBean solnoLioCityBean = new SolnoLioCityBean();
            // Each name falls back to the other when empty: a bean with province "Beijing" and an
            // empty city yields city and province both "Beijing".
            solnoLioCityBean.setCityName(TextUtils.isEmpty(cityBean.getCity()) ? cityBean.getProvince(): cityBean.getCity());
            solnoLioCityBean.setProvinceName(TextUtils.isEmpty(cityBean.getProvince()) ? cityBean.getCity(): cityBean.getProvince());
            // Only the entry whose city equals the located city gets its city code. This needs the
            // location before conversion, because setLocation re-sets the adapter but does not
            // re-convert.
            if (!TextUtils.isEmpty(cityBean.getCity()) && currentLocation != null && cityBean.getCity().equals(currentLocation.getCityName())) {
                solnoLioCityBean.setCityCode(currentLocation.getCityCode());
            }

            domainCityBeans.add(solnoLioCityBean);
        }
        showCities(domainCityBeans);
    }

    private CityLocator locationHelper;
    private rx.Subscription locationSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops further location callbacks before the locator itself is
        // stopped.
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
        releaseLocation();
        super.onDestroy();
    }

    /**
     * The null check lets this run more than once, since onCompleted, onError and onDestroy can
     * each call it.
     */
    private void releaseLocation() {
        if (null != locationHelper) {
            locationHelper.stop();
            locationHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While searching, back only leaves search mode and rebuilds the menu; a second back
        // closes the screen.
        if (cityAdapter.isSearching()) {
            cityAdapter.clearSearch();
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_cities);
        setTitle(R.string.crew_city_switch);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(CrewDiscoverViewModel.class).attach(this, new DialogMessenger(this));
        ViewGroup.LayoutParams lp = mQuickQueryLayout.getLayoutParams();
        int scrHeight = ScreenUtils.getScreenHeight(this);
        // The index bar gets the larger of 60% of screen height and 425dp, for example 1920px ×
        // 0.6 = 1152 against 425dp × 3 density = 1275, giving 1275.
        lp.height = (int) Math.max(scrHeight * 0.6f, dpToPx(425));
        // initView must come before startLocation because setLocation and the observers use
        // cityAdapter.
        initView();
        startLocation();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater ().inflate (R.menu.menu_solnolio_searchview, menu);
        SearchView mainSearchView = (SearchView) menu.findItem (R.id.menu_search).getActionView ();
        if (mainSearchView != null) {
            mainSearchView.setOnQueryTextListener (new SearchView.OnQueryTextListener () {
                @Override
                public boolean onQueryTextChange (String newText) {
                    System.out.println ("onQueryTextChange  newText=" + newText);
                    // An empty query clears the search, restoring the full list when the field is
                    // emptied; returning false keeps the SearchView's default handling.
                    if (TextUtils.isEmpty (newText)) {
                        cityAdapter.clearSearch();
                    } else {
                        cityAdapter.search(newText);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit (String query) {
                    return false;
                }
            });
            mainSearchView.setOnCloseListener (new SearchView.OnCloseListener () {
                @Override
                public boolean onClose () {
                    // Closing the search view also clears the search, so the adapter does not stay
                    // filtered.
                    cityAdapter.clearSearch();
                    return false;
                }
            });
        }

        return super.onCreateOptionsMenu (menu);
    }


    /**
     * The first address part becomes the province and the second the city; the adapter is re-set
     * with the existing cityList rather than reloading.
     */
    public void setLocation(final CityLocator.LocationInfo locationObject) {
        currentLocation = new SolnoLioCityBean();
        currentLocation.setProvinceName(locationObject.getAddressFirst());
        currentLocation.setCityCode(locationObject.getCityCode());
        currentLocation.setCityName(locationObject.getAddressSecond());

        cityAdapter.setData(cityList, currentLocation);
    }


}
