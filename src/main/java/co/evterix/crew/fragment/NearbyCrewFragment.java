/*
 * Shows a paged, pull-to-refresh list of crews for one province and city, and lets the user switch
 * city through the host activity. onViewCreated wires the list and listeners first. It then picks
 * the city from the last known location, the stored user extra or the built-in defaults, and
 * starts a first fetch of 10 crews plus a crew-state load. The presenter answers through
 * showNearbyCrews, showCrewState and showError, and each page is appended to crews, whose size is
 * the offset for the next page. The generated binding fills the view fields, onDestroyView nulls
 * them, and the callbacks check for that before touching views.
 */
package co.evterix.crew.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.user.dao.UserExtraDao;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.domain.UserExtra;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.activity.DiscoverCrewMainActivity;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.KOLRecomCrew;
import co.evterix.crew.widget.adapter.CrewAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.module.crew.mvp.presenter.crew.CrewPresenter;
import app.module.crew.mvp.presenter.crew.CrewPresenterImpl;
import app.module.crew.mvp.presenter.crew.CrewStatePresenter;
import app.module.crew.ui.view.crew.CrewStateView;
import app.module.crew.ui.view.crew.CrewView;

import java.util.ArrayList;
import java.util.List;

public class NearbyCrewFragment extends Fragment implements CrewView, CrewStateView {
    /**
     * Public so the generated binding can assign it. It is nulled on unbind, which is how
     * showNearbyCrews and showError detect a destroyed view.
     */
    @BindView(R2.id.swipe_layout)
    public SwipeRefreshRecyclerView mSwipeRefreshLayout;
    public Unbinder unbinder;
    @BindView(R2.id.tv_city_name)
    public TextView tv_city_name;
    @BindView(R2.id.ll_empty_view)
    public LinearLayout mEmptyView;

    private CrewAdapter adapter;
    private CrewPresenter crewPresenter;
    private UserExtraDao userExtraModel;
    private UserExtra userExtra;
    /**
     * Holds the crews from every page loaded so far, and its size is the offset for the next page:
     * after two full pages it holds 20, so the next request starts at 20. It is cleared when a
     * first-page result arrives.
     */
    private List<CrewV2> crews = new ArrayList<>();

    /**
     * These defaults are used only when there is no last location and the stored user extra lacks
     * either a province or a city.
     */
    private String province = "北京";
    private String city = "北京";

    /**
     * A swipe-down restarts from offset 0, so the result replaces the whole list rather than
     * appending.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestCrews(0);
        }
    };

    /**
     * A pull-up asks for the page after the crews already shown.
     */
    public PullUpSwipeRefreshLayout.OnLoadListener loadListener
            = new PullUpSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            requestCrews(crews.size());
        }
    };

    /**
     * Must run after initViews, because showNearbyCrews leaves the list untouched while adapter is
     * null, and the refresh and load listeners rely on crewPresenter, which is created here.
     */
    private void initData() {
        crewPresenter = new CrewPresenterImpl(this);
        userExtraModel = new UserExtraDao();
        userExtra = userExtraModel.getExtra(LoginUserHolder.getInstance().getUid());
        LocationBean locationBean = ProviderRegistry.getLocation().getLastLocation();
        // A known location wins. Otherwise the stored profile is used only if both province and
        // city are non-empty, so a half-filled profile keeps the defaults.
        if (locationBean != null) {
            province = locationBean.getProvince();
            city = locationBean.getCity();
        } else {
            if (!TextUtils.isEmpty(userExtra.getProvince()) && !TextUtils.isEmpty(userExtra.getCity())) {
                province = userExtra.getProvince();
                city = userExtra.getCity();
            }
        }

        // The label is the resource prefix followed by the chosen city.
        tv_city_name.setText(getResources().getText(R.string.crew_city_now)+city);
        CrewStatePresenter crewStatePresenter = new CrewStatePresenter(this);
        // The crew state comes back through showCrewState and is handed to the adapter.
        crewStatePresenter.loadCrewState();

        // Same request as requestCrews(0): the first page of 10 for the chosen city.
        crewPresenter.fetchNearbyCrews(province, city, 0, 10);
    }

    private void initViews() {
        adapter = new CrewAdapter(getContext(), false);
        ListRecyclerView listView = mSwipeRefreshLayout.getRootListView();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.removeEmptyView();
        listView.setRecyclerAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mSwipeRefreshLayout.setOnLoadListener(loadListener);

        // The spinner shows until the first page arrives, and load-more stays off until a full
        // page suggests more may exist.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(true);
        mSwipeRefreshLayout.setLoadEnabled(false);
    }

    /**
     * The argument goes to the presenter as the start position: 0 for a fresh list, or
     * crews.size() for the next page. The page size is always 10.
     */
    private void requestCrews(int crewIds) {
        crewPresenter.fetchNearbyCrews(province, city, crewIds, 10);
    }

    //更新当前地址
    public void updateLocation(String province, String city) {
        // Every later request uses the new province and city. Reloading from 0 makes the next
        // result clear the old city's crews.
        this.province = province;
        this.city = city;
        tv_city_name.setText("当前城市："+city);
        requestCrews(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nearby_crew, container, false);
        // Fills the @BindView fields and the click handler; onDestroyView releases the returned
        // Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first and data second, so the adapter and listeners exist before any result
        // or refresh arrives.
        initViews();
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that results arriving after the view is gone return early.
        unbinder.unbind();
    }

    /**
     * Works only when the host activity is DiscoverCrewMainActivity, because of the cast.
     */
    @OnClick(R2.id.rl_switch_city)
    public void onSwitchCity(View view){
        ((DiscoverCrewMainActivity)getActivity()).openCityPicker();
    }

    /**
     * Receives each fetch result. When nextCount is 0 the page is treated as the first one, so the
     * list is cleared before it is added. A page shorter than 10 turns load-more off (7 crews
     * means no further page is asked for), while exactly 10 keeps it on. The empty view shows only
     * when no crews remain after the merge.
     */
    @Override
    public void showNearbyCrews(List<CrewV2> pageCrews, int nextCount, int userStatus) {
        // A null view field means the view was destroyed and unbound, so a late result is dropped.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoading(false);
        if (adapter != null) {
            if (nextCount == 0) {
                crews.clear();
            }
            crews.addAll(pageCrews);
            adapter.setCrews(crews);
            if (pageCrews.size() < 10) {
                mSwipeRefreshLayout.setLoadEnabled(false);
            } else {
                mSwipeRefreshLayout.setLoadEnabled(true);
            }
            mEmptyView.setVisibility(crews.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * These CrewView callbacks are left empty because this screen only handles nearby results.
     */
    @Override
    public void showRecommendCrews(List<CrewV2> crewPage, int nextCount, int userStatus) {

    }

    @Override
    public void showKolRecomCrews(List<KOLRecomCrew> kol) {

    }

    @Override
    public void showMyCrew(MyCrew myCrew) {

    }

    @Override
    public void showCreateResult(CrewCreateBean createCrewV2) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showCrewState(CrewStateV2 crewStateV2) {
        // The state is ignored if it arrives before initViews has created the adapter.
        if(adapter!=null) {
            adapter.setCrewState(crewStateV2);
        }
    }

    /**
     * Stops both spinners if the view still exists and shows the error text as a toast. The list
     * and the empty view are left as they were.
     */
    @Override
    public void showError(Throwable e) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoading(false);
        }
        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each lifecycle override from here on calls super and then reports the event to the
     * SensorsData fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
