/*
 * Shows a paged ranking list for one bet class, plus the current user's own rank. onAttach builds
 * the adapter, and onCreate then configures it from the arguments written by newInstance.
 * onViewCreated binds the views, wires pull-up loading to the presenter and requests the first
 * page and the user's rank. The presenter answers through onRank and onRankList, which fill the
 * adapter, advance the shared page counter, switch pull-up loading on or off and toggle the
 * empty-state layout.
 */
package co.evterix.bet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.bean.BetRank;
import co.evterix.bet.ui.adapter.BetRankAdapter;

import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.RecyclerPullUpProgressView;
import app.util2.ListUtils;
import app.bet.callback.BetRankListener;
import lib.base.bet.presenter.BetRankPresenter;
import lib.base.bet.presenter.BetRankPresenterImpl;

import java.util.List;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public class BetRankFragment extends BetClassDetailFragment implements BetRankListener {

    @BindView(R2.id.swipeRefreshView)
    public SwipeRefreshRecyclerView mSwipeRefreshView;
    @BindView(R2.id.layout_no_rank)
    public LinearLayout layout_no_rank;

    /**
     * Next page to request. It starts at 1 and rises by one after every list result, and refresh()
     * resets it.
     */
    public int page = 1;
    public int classId;

    public ListRecyclerView listView;

    public BetRankAdapter adapter;
    public BetRankPresenter presenter;
    public UserService2 dataSource;

    /**
     * Live user data for the uids of the most recently loaded page. It is kept so that its
     * observer can be detached before a newer page replaces it.
     */
    private LiveData<? extends List> usersLive;

    /**
     * Packs the four values into the arguments bundle so that onCreate can read them back after
     * the fragment is recreated.
     */
    public static BetRankFragment newInstance(int classId, int classStatus, int runNum, int fullCompleteNum) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putInt("classStatus", classStatus);
        args.putInt("runNum", runNum);
        args.putInt("fullCompleteNum", fullCompleteNum);
        BetRankFragment fragment = new BetRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The adapter has to exist here because onCreate, which runs after onAttach, configures it
        // straight away.
        adapter = new BetRankAdapter(context);
        dataSource = ProviderRegistry.getUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getArguments().getInt("classId");
        int classStatus = getArguments().getInt("classStatus");
        int runNum = getArguments().getInt("runNum");
        int fullCompleteNum = getArguments().getInt("fullCompleteNum");
        // Only a class status of exactly 41 sets the adapter's full-complete flag; any other value
        // clears it.
        boolean isFullComplete = (classStatus == 41);

        adapter.setFullComplete(isFullComplete);
        adapter.setRunNum(runNum);
        adapter.setCompleteNum(fullCompleteNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bet_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshView.setFooterViewShow(true);
        mSwipeRefreshView.setLoadEnabled(true);
        mSwipeRefreshView.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Each pull-up asks for whatever page onRankList last advanced to.
                presenter.loadRanks(classId, page);
            }
        });
        listView = mSwipeRefreshView.getRootListView();
        // The empty state is handled by layout_no_rank through updateEmptyView instead of by the
        // list view.
        listView.removeEmptyView();
        listView.setRecyclerAdapter(adapter);
        listView.setAdapter(adapter);
        presenter = new BetRankPresenterImpl(this, new RecyclerPullUpProgressView(mSwipeRefreshView));
        // The first request asks for page 1 explicitly, which matches the initial page field, so
        // onRankList replaces the adapter data.
        presenter.loadRanks(classId, 1);
        presenter.loadMyRank(classId);
    }

    public RecyclerView getRecyclerView() {
        return listView;
    }

    /**
     * Goes back to page 1 and disables pull-up loading until onRankList sees a full page again, so
     * a stale page cannot be requested while the reload is in flight.
     */
    public void refresh() {
        page = 1;
        mSwipeRefreshView.setFooterViewShow(false);
        mSwipeRefreshView.setLoadEnabled(false);
        presenter.loadRanks(classId, 1);
        presenter.loadMyRank(classId);
    }

    @Override
    public void onRank(BetRank myRank) {
        adapter.setMyRank(myRank);
        updateEmptyView();
    }

    @Override
    public void onRankList(List<BetRank> list) {
        // User info is observed only for a non-empty page. Observers on the previous live data are
        // removed first, so only the latest page's uids trigger redraws.
        if (list.size() > 0) {
            List<Integer> uidList = ListUtils.getFieldValues(list, "uid", int.class);
            if (usersLive != null) {
                usersLive.removeObservers(this);
            }
            usersLive = dataSource.observeUsersLive(uidList);
            usersLive.observe(this, userBeans -> refreshAdapter(userBeans));
        }

        // Page 1 replaces the data and later pages append. For example, a first page of 10 keeps
        // loading enabled and sets page to 2, and a following page of 4 is appended, disables
        // loading and sets page to 3.
        if (page <= 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // A page shorter than 10 entries is the last one
        if (list.size() < 10) {
            mSwipeRefreshView.setFooterViewShow(false);
            mSwipeRefreshView.setLoadEnabled(false);
        } else {
            mSwipeRefreshView.setFooterViewShow(true);
            mSwipeRefreshView.setLoadEnabled(true);
        }
        page++;
        updateEmptyView();
    }

    /**
     * Driven by the adapter's total count, so it stays hidden while either the list or anything
     * else counted by the adapter is present.
     */
    private void updateEmptyView() {
        if (adapter.getDataCount() == 0) {
            layout_no_rank.setVisibility(View.VISIBLE);
        } else {
            layout_no_rank.setVisibility(View.GONE);
        }
    }

    /**
     * The user list is not used. The adapter is simply redrawn, so rows can pick up the updated
     * user data.
     */
    private void refreshAdapter(List users) {
        adapter.notifyDataSetChanged();
    }
}
