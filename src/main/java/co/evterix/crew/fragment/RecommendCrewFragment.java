/*
 * Shows a paged, pull-to-refresh list of recommended crews for the user's province and city. The
 * setup follows the same order as the nearby list: views and listeners first, then the city is
 * resolved from the last known location, the stored user extra or the built-in defaults, and page
 * 0 of 10 is requested. Results reach showRecommendCrews, which appends them to crews, and the
 * list size is the offset of the next page. This screen has no city label or switch, and errors
 * only stop the spinners and update the empty view.
 */
package co.evterix.crew.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.user.dao.UserExtraDao;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.domain.UserExtra;
import co.evterix.crew.R;
import co.evterix.crew.R2;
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
import app.module.crew.ui.view.crew.CrewView;

import java.util.ArrayList;
import java.util.List;

public class RecommendCrewFragment extends Fragment implements CrewView {
    @BindView(R2.id.swipe_layout)
    public SwipeRefreshRecyclerView mSwipeRefreshLayout;
    public Unbinder unbinder;
    @BindView(R2.id.ll_empty_view)
    public LinearLayout mEmptyView;

    private CrewAdapter adapter;
    private CrewPresenter crewPresenter;
    private UserExtraDao userExtraModel;
    private UserExtra userExtra;
    private List<CrewV2> crews = new ArrayList<>();

    /**
     * These defaults are used only when there is no last location and the stored profile lacks
     * either a province or a city.
     */
    private String province = "北京";
    private String city = "北京";
    /**
     * A swipe-down restarts from offset 0, so the result replaces the list.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestCrews(0);
        }
    };

    /**
     * A pull-up continues after the crews already shown.
     */
    public PullUpSwipeRefreshLayout.OnLoadListener loadListener
            = new PullUpSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            requestNextPage();
        }
    };

    /**
     * Must run after initViews, because results are ignored while adapter is null and the
     * listeners rely on crewPresenter, which is created here.
     */
    private void initData() {
        userExtraModel = new UserExtraDao();
        userExtra = userExtraModel.getExtra(LoginUserHolder.getInstance().getUid());
        crewPresenter = new CrewPresenterImpl(this);
        LocationBean locationBean = ProviderRegistry.getLocation().getLastLocation();
        // A known location wins; otherwise both profile fields must be non-empty to replace the
        // defaults.
        if (locationBean != null) {
            province = locationBean.getProvince();
            city = locationBean.getCity();
        } else {
            if (!TextUtils.isEmpty(userExtra.getProvince()) && !TextUtils.isEmpty(userExtra.getCity())) {
                province = userExtra.getProvince();
                city = userExtra.getCity();
            }
        }

        // Requests the first page, whose result replaces the list.
        requestCrews(0);
    }

    private void initViews() {
        // Passes true to the same adapter where the nearby list passes false.
        adapter = new CrewAdapter(getContext(), true);
        ListRecyclerView listView = mSwipeRefreshLayout.getRootListView();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.removeEmptyView();
        listView.setRecyclerAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mSwipeRefreshLayout.setOnLoadListener(loadListener);

        // The spinner shows until the first page arrives, and load-more stays off until a full
        // page comes back.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(true);
        mSwipeRefreshLayout.setLoadEnabled(false);
    }

    /**
     * The argument goes to the presenter as the start position, and the page size is always 10.
     */
    private void requestCrews(int crewIds) {
        crewPresenter.fetchRecommendCrews(province, city, crewIds, 10);
    }

    /**
     * For example, with 30 crews shown the next request starts at 30.
     */
    private void requestNextPage() {
        requestCrews(crews.size());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommend_crew, container, false);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first, so the adapter and listeners exist before any result arrives.
        initViews();
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that late callbacks return early.
        unbinder.unbind();
    }

    /**
     * When nextIndex is 0 the list is cleared before the page is added. A page shorter than 10
     * disables load-more, so 4 results end paging. The empty view shows only when no crews remain.
     */
    @Override
    public void showRecommendCrews(List<CrewV2> pageCrews, int nextIndex, int status) {
        // A destroyed and unbound view means a late result is dropped.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoading(false);
        if (adapter != null) {
            if (nextIndex == 0) {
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
     * These callbacks are left empty because this screen only handles recommended results.
     */
    @Override
    public void showKolRecomCrews(List<KOLRecomCrew> kolRecomCrews) {

    }

    @Override
    public void showMyCrew(MyCrew myCrew) {

    }

    @Override
    public void showCreateResult(CrewCreateBean crewCreateBean) {

    }

    /**
     * No message is shown here. The spinners stop and the empty view reflects the crews already
     * loaded, so a failed first load shows it.
     */
    @Override
    public void showError(Throwable e) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoading(false);
        mEmptyView.setVisibility(crews.size() > 0 ? View.GONE : View.VISIBLE);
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

    /**
     * Nearby results are not used on this screen.
     */
    @Override
    public void showNearbyCrews(List<CrewV2> pageCrews, int offset, int userStatus) {

    }
}
