/*
 * Shows a ranking list for one domain id. newInstance puts the id in the arguments. onViewCreated
 * binds the views, creates the presenter and asks it to load. The presenter reports back through
 * onRankLoaded or onRankError. The list starts with an adapter given no data, and a new adapter
 * replaces it when results arrive. tvEmpty shows whenever there is nothing to list. The lifecycle
 * overrides pass each event to the analytics helper after the framework call.
 */
package co.evterix.solnolio.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.solnolio.R;
import co.evterix.solnolio.R2;
import co.evterix.solnolio.bean.MonthCheckInListBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.solnolio.presenter.MonthCheckInPresenter;
import app.solnolio.ui.month.MonthCheckInView;

public class SolnoLioDetailRankFragment extends Fragment implements MonthCheckInView {
    @BindView(R2.id.rv_domain_rank)
    public RecyclerView recyclerView;
    @BindView(R2.id.tv_domain_rank_empty)
    public TextView tvEmpty;
    private MonthCheckInPresenter presenter;

    /**
     * The id goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment, so onViewCreated can still read it.
     */
    public static SolnoLioDetailRankFragment newInstance(String domainId) {
        SolnoLioDetailRankFragment solnoLioDetailRankFragment = new SolnoLioDetailRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("domainId", domainId);
        solnoLioDetailRankFragment.setArguments(bundle);
        return solnoLioDetailRankFragment;
    }

    /**
     * Sets an adapter with null data so the list already has an adapter before any result arrives.
     */
    private void initRecyclerView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        SolnoLioRankAdapter domainAdapter = new SolnoLioRankAdapter(null);
        recyclerView.setAdapter(domainAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solnolio_rank, container, false);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before initRecyclerView and the callbacks, which use recyclerView and
        // tvEmpty. The presenter must exist before loadRankData runs.
        ButterKnife.bind(this, view);
        presenter = new MonthCheckInPresenter(this);
        initRecyclerView(view);
        Bundle args = getArguments();
        // Without arguments nothing is requested, and tvEmpty keeps the visibility the layout
        // gives it.
        if (args != null) {
            String domainId = args.getString("domainId");
            loadRankData(domainId);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onRankLoaded(MonthCheckInListBean monthCheckInListBean) {
        // A null bean, a null list and an empty list all count as no data. The empty text shows
        // and the previous adapter stays in place.
        if (monthCheckInListBean == null || monthCheckInListBean.getRankingList() == null || monthCheckInListBean.getRankingList().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // A new adapter is built for each result instead of updating the old one.
        SolnoLioRankAdapter domainAdapter = new SolnoLioRankAdapter(monthCheckInListBean);
        recyclerView.setAdapter(domainAdapter);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onRankError(Throwable throwable) {
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Valid only after onViewCreated has created the presenter. An earlier call throws a
     * NullPointerException.
     */
    public void loadRankData(String domainId) {
        presenter.loadMonthCheckIns(domainId);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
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
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
