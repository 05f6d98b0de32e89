/*
 * Shows the user's current classes and paged class history from BetRunIndexViewModel in one
 * BaseQuickAdapter list, with each group headed by a ClassTextType row. The first load is posted
 * after the view is set up, pull-to-refresh repeats it from page 1, and load-more requests the
 * page held in pageNum. LiveData observers append results as they arrive. The history handler also
 * advances pageNum, ends paging on a short page and shows an empty view when nothing came back.
 */
package co.evterix.app.view.my_event.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.bet.adapter.BetActivityListAdapter;
import co.evterix.bet.bean.ClassTextType;
import co.evterix.bet.viewmodel.BetRunIndexViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.net.result.Result2;

import java.util.List;

/**
 * 列出用户当前参与的跑班和历史参与的跑班
 */
public class MyEventAppointRunFragment extends BetUserBaseFragment {


    @BindView(R.id.swipe_layout_rv)
    public PriradexSwipeLayout swipe_layout_rv;
    /**
     * The next history page to request. It starts at 1, a refresh resets it, and it grows by one
     * only after a non-empty history page arrives. For example, a first page of 10 rows sets it to
     * 2.
     */
    public int pageNum = 1;

    @BindView(R.id.rv_bet_class_join)
    public RecyclerView rv_bet_class_join;

    private Unbinder unbinder;
    private BetRunIndexViewModel viewModel;
    private BetActivityListAdapter adapter;
    private View emptyView;   //空视图


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fragment_bet_join, null);
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BetActivityListAdapter();

        rv_bet_class_join.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_bet_class_join.setAdapter(adapter);

        // This is attached to the adapter only when the first history page comes back empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.my_event_empty, null);
        TextView btn_leave = emptyView.findViewById(R.id.btn_leave);
        TextView tv_empty_txt = emptyView.findViewById(R.id.tv_empty);

        tv_empty_txt.setText("暂无参加过的跑班");

        btn_leave.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                GRouter.getInstance().startActivity(getActivity(), "priradex://bet_class_list");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Scoped to this fragment, so the same view model outlives a recreated view for as long as
        // the fragment lives.
        viewModel = ViewModelProviders.of(this).get(BetRunIndexViewModel.class);
        // The posted load runs after onViewCreated returns, and by then observeViewModel has
        // registered both observers.
        rv_bet_class_join.post(() -> {
            refreshData();
        });

        // 下拉刷新
        swipe_layout_rv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                viewModel.loadClasses(pageNum);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While pageNum is 1, the first page belongs to the initial load or a refresh, so
                // load-more never asks for it a second time.
                if (pageNum != 1) {
                    viewModel.loadClasses(pageNum);
                }
            }
        });
        observeViewModel();
    }

    /**
     * Joined classes are not paged. A success with rows appends a header and the rows, and
     * anything else adds nothing. The rows land after whatever the adapter already holds, so their
     * place depends on which result arrives first.
     */
    private void showJoinedClasses(Result2 result) {
        if (result instanceof Result2.Success) {
            List joinClasses = (List) ((Result2.Success) result).getData();
            if (joinClasses != null && !joinClasses.isEmpty()) {
                adapter.addData(new ClassTextType("我的参与"));
                adapter.addData(joinClasses);
            }
        }
    }

    private void handleHistoryResult(Result2 result) {
        // Stops the pull-down spinner on every result, whether it succeeded or failed.
        swipe_layout_rv.setRefreshing(false);
        if (result instanceof Result2.Success) {
            List historyClasses = (List) ((Result2.Success) result).getData();

            if (historyClasses != null && !historyClasses.isEmpty()) {
                if (pageNum == 1) {
                    adapter.addData(new ClassTextType("历史参与"));
                }
                adapter.addData(historyClasses);
                pageNum++;
                // A page counts as full at 10 rows. A page of 7 rows ends paging, while a page of
                // 10 rows lets load-more ask for the next page.
                if (historyClasses.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // An empty first page keeps joined classes already added; the empty view shows
                // only when no rows are present.
                if (pageNum == 1) {
                    if (adapter.getData().isEmpty()) {
                        adapter.setNewData(null);
                    }
                    adapter.setEmptyView(emptyView);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        } else if (pageNum != 1) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Clears the rows and notifies before loading, so stale rows vanish and new results append to
     * an empty list.
     */
    private void refreshData() {
        pageNum = 1;
        adapter.getData().clear();

        adapter.notifyDataSetChanged();
        viewModel.loadClasses(pageNum);
    }

    private void observeViewModel() {
        // These observers are bound to the view lifecycle, so they end with the view and are
        // registered afresh on each onViewCreated without doubling.
        viewModel.getJoinedClasses().observe(getViewLifecycleOwner(), result -> showJoinedClasses(result));
        viewModel.getHistoryClasses().observe(getViewLifecycleOwner(), result -> handleHistoryResult(result));
    }

    /**
     * Returns null if onViewCreated has not run yet.
     */
    public static BetActivityListAdapter getAdapter(MyEventAppointRunFragment fragment) {
        return fragment.adapter;
    }

    public static BetRunIndexViewModel getViewModel(MyEventAppointRunFragment fragment) {
        return fragment.viewModel;
    }
}
