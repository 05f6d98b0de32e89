/*
 * Shows one ranking list as a pull-to-refresh list with a header. setTab chooses whether the list
 * is day, week or month. Loading goes through RankViewModel: loadIfNeeded or a pull asks it for
 * the current tab. The observer set up in onViewCreated turns the delivered Ranks into RankData
 * rows, picks out the logged-in user's own entry, fills the adapter and updates the header's tip
 * and own-rank line. The dataLoaded flag, set on the first delivery, keeps later page switches
 * from reloading, while a pull always reloads.
 */
package co.evterix.user.activity.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.widget.SmartRecyclerAdapter;
import co.evterix.user.R;
import co.evterix.user.R2;
import co.evterix.user.bean.rank.RankData;
import co.evterix.user.bean.rank.Ranks;
import co.evterix.user.viewmodel.RankViewModel;
import co.evterix.user.widget.rank.RankAdapter;

import app.core.LoginUserHolder;
import app.presenter.user.UserListPresenter;
import app.presenter.user.UserListPresenterImpl;
import app.progress.SwipeRefreshMessenger;
import app.user.listener.UserListCallback;
import app.util2.AddressFormatter;
import app.util2.DistanceUtils;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class RankFragmentV2 extends BaseFragment {

    /**
     * These values index the pages array in RankActivity and the per-tab title and tip arrays
     * here, so they must stay 0, 1 and 2.
     */
    public static final int TAB_DAY = 0;
    public static final int TAB_WEEK = 1;
    public static final int TAB_MONTH = 2;

    public static final int SCOPE_FRIENDS = 0;
    public static final int SCOPE_ALL = 1;
    public static final int SCOPE_PROVINCE = 2;
    /**
     * Starts as SCOPE_ALL, but setTab resets it to SCOPE_FRIENDS. Scope only affects the header's
     * own-rank line.
     */
    private int scope = SCOPE_ALL;

    public static final int SCOPE_DEFAULT = SCOPE_FRIENDS;

    private int tabIndex, pageNumber;
    private boolean requested;

    public UserListPresenter presenter;
    public RankViewModel viewModel;

    @BindView(R2.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    public RankAdapter adapter;
    public HeaderVH header_holder;
    /**
     * Goes true on the first delivered Ranks and is never reset in this class, so loadIfNeeded
     * requests data at most until the first result arrives.
     */
    public boolean dataLoaded;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserListPresenterImpl(new UserListCallback() {
            @Override
            public void onUserInfosLoaded(List<UserInfo> users) {

            }

            @Override
            public void onUsersPage(List<UserDetail> users, int page) {

            }

            @Override
            public void onUsersFetched(List<UserDetail> users) {

            }
        });



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is used only to build the header's layout params. The header view is
        // attached later through the wrapping adapter.
        header_holder = new HeaderVH(container);
        return inflater.inflate(R.layout.fragment_rank_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // ViewModelProviders keys the view model to this fragment, so the same instance is
        // returned for this fragment again.
        viewModel = ViewModelProviders.of(this).get(RankViewModel.class)
                .attach(this, new SwipeRefreshMessenger(mSwipeRefreshLayout));
        // The observer is registered before the adapter is assigned below. Its null check covers
        // any value that arrives before then.
        observeRanks();

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener());

        adapter = new RankAdapter();
        // Wrapping RankAdapter lets the header view sit above the rank rows without RankAdapter
        // knowing about it.
        SmartRecyclerAdapter headerFooterAdapter = new SmartRecyclerAdapter(adapter);
        headerFooterAdapter.addHeaderView(header_holder.itemView);
        recyclerView.setAdapter(headerFooterAdapter);
    }

    private void observeRanks() {
        viewModel.getRanksData().observe(this, new Observer<Ranks>() {
            @Override
            public void onChanged(@Nullable Ranks r) {
                if (adapter == null) return;
                int[] title_id = {R.string.rank_this_day, R.string.rank_this_week, R.string.rank_this_month};
                // The tab picks the period label, for example tabIndex 1 gives rank_this_week.
                // That label goes into every row's distance text and into the header.
                String title = ResourceUtils.getString(title_id[tabIndex]);
                List<RankData> list = new ArrayList<>();
                // 通过接口数据整理数据
                RankData rankData = collectRankData(list, r, title);
                adapter.setRanks(list, rankData);
                header_holder.bindTopTip();
                header_holder.bindMyRank(rankData, title);
                dataLoaded = true;
            }
        });
    }


    /**
     * Fills list with one row per ranked user and returns the logged-in user's row, or null if the
     * user is not present. City is blanked when it equals the province, so the place appears only
     * once. A uid that is not a number throws from Integer.valueOf. If the user appears more than
     * once, the last match is returned.
     */
    private RankData collectRankData(List<RankData> list, Ranks r, String title) {
        RankData myRankData = null;
        for (Ranks.User rank : r.getDatas()) {
            RankData rankData = new RankData();
            rankData.crew = false;
            rankData.content = ResourceUtils.getString(R.string.rank_distance_km, title, DistanceUtils.formatDistance(Double.valueOf(rank.allmeter)));
            rankData.name = rank.nick;
            rankData.rank = rank.rank;
            rankData.url = rank.faceurl;

            String city = rank.city;
            if (city.equals(rank.province)) {
                city = "";
            }

            rankData.from = ResourceUtils.getString(R.string.rank_from, AddressFormatter.format(rank.province, city));
            rankData.uid = Integer.valueOf(rank.uid);
            if (rankData.uid == LoginUserHolder.getInstance().getUid()) {
                myRankData = rankData;
                // 自己排在 101 名之后时不放进列表
                if (rankData.rank > 101) {
                    continue;
                }
            }
            list.add(rankData);
        }



        return myRankData;
    }

    /**
     * Does nothing before onViewCreated has created the view model.
     */
    private void loadRanks() {
        if (viewModel != null) {
            viewModel.requestRanks(this.tabIndex);
        }
    }

    public void loadIfNeeded() {
        if (!dataLoaded) {
            loadRanks();
        }
    }

    /**
     * Must be called before the page loads, because tabIndex chooses both the request and the
     * labels. It also resets scope to SCOPE_FRIENDS and clears the paging fields.
     */
    public void setTab(int tabIndex) {
        this.scope = SCOPE_FRIENDS;
        this.tabIndex = tabIndex;
        pageNumber = 0;
        requested = false;
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {
        }

        @Override
        public void onRefresh() {
            // This bypasses dataLoaded, so pulling the list always sends a new request for the
            // current tab.
            loadRanks();
        }
    }

    public class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_topview_tip)
        public TextView tv_topview_tip;

        @BindView(R2.id.tv_myrank_tip)
        public TextView tv_myrank_tip;

        public HeaderVH(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_rank_header, viewGroup, false));
            ButterKnife.bind(this, this.itemView);
            tv_topview_tip.setText("");
        }

        /**
         * The own-rank line stays hidden between this call and bindMyRank, which makes it visible
         * again.
         */
        public void bindTopTip() {
            int[] tips = {R.string.rank_tips_day, R.string.rank_tips_week, R.string.rank_tips_month};
            tv_topview_tip.setText(tips[tabIndex]);
            tv_myrank_tip.setVisibility(View.INVISIBLE);
        }

        /**
         * With friends scope, a null entry shows rank_have_no_record. A found entry shows the rank
         * with the period title, and the "Your rank" prefix is added only for English. Any other
         * scope blanks the line's text. In every case the line is made visible at the end.
         */
        public void bindMyRank(RankData myRank, String title) {
            String scopeName = "";
            if (scope == SCOPE_ALL) {
                scopeName = ResourceUtils.getString(R.string.rank_all);
            } else if (scope == SCOPE_FRIENDS) {
                scopeName = ResourceUtils.getString(R.string.rank_good_friend);
            } else if (scope == SCOPE_PROVINCE) {
                // Reads the logged-in user's stored extra data to get the province name.
                UserExtra userExtra = UserExtra.get(LoginUserHolder.getInstance().getUid());
                scopeName = userExtra.province;
            }
            if (myRank == null) {
                tv_myrank_tip.setText(R.string.rank_have_no_record);
                if (scope != SCOPE_FRIENDS) {
                    tv_myrank_tip.setText("");
                }
            } else {
                if (SystemUtils.isEnglishLanguageType()) {
                    tv_myrank_tip.setText(ResourceUtils.getString(R.string.rank_your_rank, "Your rank", title, "", myRank.rank));
                }else {
                    tv_myrank_tip.setText(ResourceUtils.getString(R.string.rank_your_rank, "", title, "", myRank.rank));
                }
                if (scope != SCOPE_FRIENDS) {
                    tv_myrank_tip.setText("");
                }
            }
            tv_myrank_tip.setVisibility(View.VISIBLE);
        }
    }
}
