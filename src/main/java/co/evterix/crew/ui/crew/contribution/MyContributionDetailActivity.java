/*
 * Shows the signed-in user's contribution detail and a paged contribution history for one crew,
 * with pull-to-refresh and pull-up loading. onCreate gets crewId from the router, binds views,
 * reads the crew and member state from local caches for the current node id, and then calls
 * loadData. ContributionPresenter is given this activity as its view, and the callbacks below
 * (showDetail, showHistory, showTiers and the failure methods) update the adapter and the refresh
 * indicators. The current node id lives in the CrewStateHelper singleton and is shared. Picking a
 * tier writes it and reloads, and a CrewDetailPresenter callback writes it again when that tier's
 * detail arrives.
 */
package co.evterix.crew.ui.crew.contribution;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.db.CheckInList;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.widget.TierChooseDialog;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.core.LoginUserHolder;
import app.util2.ScreenUtils;
import app.modules.crew.presenter.crew.contribution.ContributionPresenter;
import app.modules.crew.presenter.crew.detail.CrewDetailPresenter;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;
import app.core.crew.manager.CrewStateHelper;
import app.modules.crew.view.crew.contribution.ContributionView;
import app.modules.crew.view.crew.detail.CrewPageView;

import java.util.List;

/**
 * Opened through the router under "my_contribution_detail". crewId arrives as a router field, not
 * as an intent extra read here.
 */
@RouterActivity("my_contribution_detail")
public class MyContributionDetailActivity extends AppCompactBaseActivity implements ContributionView {
    /**
     * GRouter.inject in onCreate fills this before initView, the cache lookups and loadData read
     * it.
     */
    @RouterField("crewId")
    private int crewId;
    /**
     * The four view fields are assigned by ButterKnife.bind in onCreate, so they are null until
     * that call.
     */
    @BindView(R2.id.recyclerview_my_contribution_detail)
    public SwipeRefreshRecyclerView mSwipeRefreshRecyclerView;
    @BindView(R2.id.btn_top_left)
    public ImageButton ibBack;
    @BindView(R2.id.tv_top_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_top_right)
    public TextView tvRuleDescription;
    /**
     * Created in initView. It shows the crew name, member state, contribution detail and the
     * history list.
     */
    private MyContributionAdapter adapter;
    private CrewV2 crew;
    private CrewStateV2 crewState;
    /**
     * The CrewStateHelper singleton. Its node id decides which tier every load targets.
     */
    private CrewStateHelper crewUser;
    private ContributionPresenter crewPresenter;
    /**
     * Built on the first showTiers call and reused after that, so its chooser listener is
     * registered only once.
     */
    private TierChooseDialog tierDialog;
    /**
     * Used only after a tier is chosen, so that its onCrewDetail callback can store that tier's
     * node id.
     */
    private CrewDetailPresenter detailPresenter;

    /**
     * Must run after ButterKnife.bind and after crewUser is set, because the listeners read
     * crewUser.
     */
    private void initView() {
        adapter = new MyContributionAdapter(this, new MyContributionAdapter.OnRequestListener() {
            @Override
            public void onRequest() {
                // crewPresenter is assigned only after initView returns in onCreate, so this check
                // covers a tier request made before then.
                if (crewPresenter != null) {
                    crewPresenter.loadTiers(crewId, crewUser.getNodeId(), LoginUserHolder.getInstance().getUid());
                }
            }
        });
        mSwipeRefreshRecyclerView.setFooterViewShow(true);
        mSwipeRefreshRecyclerView.getRootListView()
                .setRecyclerAdapter(adapter);
        mSwipeRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Pull-up asks for the next history page. loadData calls resetPage first, so a refresh
        // restarts paging.
        mSwipeRefreshRecyclerView.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                crewPresenter.loadHistory(crewId, crewUser.getNodeId());
                mSwipeRefreshRecyclerView.setLoading(true);
            }
        });
    }

    /**
     * Restarts paging, requests the detail and the first history page for the current node, and
     * switches both spinners on.
     */
    private void loadData() {
        crewPresenter.resetPage();
        // The node id is read from CrewStateHelper on every load. It changes when a tier is chosen
        // and again when that tier's detail has loaded in onCrewDetail.
        int nodeId = crewUser.getNodeId();
        crewPresenter.loadDetail(crewId, nodeId);
        crewPresenter.loadHistory(crewId, nodeId);

        mSwipeRefreshRecyclerView.setRefreshing(true);
        mSwipeRefreshRecyclerView.setLoading(true);
        // Turns pull-up loading and the footer back on, because showHistory switches them off
        // after an empty page.
        mSwipeRefreshRecyclerView.setLoadEnabled(true);
        mSwipeRefreshRecyclerView.setFooterViewShow(true);
    }

    @OnClick(R2.id.btn_top_left)
    public void finishActiity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        setContentView(R.layout.activity_my_contribution_detail);
        // On API 19 and later the top bar gets the status-bar height as its top padding. Its other
        // paddings are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View v_status_bar = findViewById(R.id.top_bar);
            v_status_bar.setPadding(v_status_bar.getPaddingLeft(), statusBarHeight, v_status_bar.getPaddingRight(), v_status_bar.getPaddingBottom());
        }
        // Must come before the tvTitle and tvRuleDescription calls below, since those fields stay
        // null until binding.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_contribution);
        tvRuleDescription.setText(R.string.rule_description);
        tvRuleDescription.setVisibility(View.VISIBLE);
        crewUser = CrewStateHelper.getInstance();
        int nodeId = crewUser.getNodeId();
        initView();

        CrewDbCache crewService = new CrewDbCache();
        crew = crewService.findCrew(crewId, nodeId);
        CrewStateCache stateService = new CrewStateCache();
        crewState = stateService.getCurrentState();

        adapter.setCrewName(crew.getCrewname());
        adapter.setMemberState(crewUser.getMemberState(crewId, nodeId));

        crewPresenter = new ContributionPresenter(this);
        // Only onCrewDetail acts: it copies the loaded node id into CrewStateHelper. Every other
        // callback is left empty, and the second argument is null.
        detailPresenter = new CrewDetailPresenter(new CrewPageView() {
            @Override
            public void onCrewDetail(CrewDetail crewDetail) {
                crewUser.setNodeId(crewDetail.getNodeId());
            }

            @Override
            public void onRecomEvent(RecomEvent event) {

            }

            @Override
            public void onContributionRank(CrewContributionHomePageRankList result) {

            }

            @Override
            public void onHomeRank(CrewHomePageRankList result) {

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStatistics(CrewHomePageStatistics result) {

            }

            @Override
            public void onCheckIn(CheckInList result, int week) {

            }

            @Override
            public void onTiers(List<CrewTierInfo> tiers) {

            }
        }, null);
        // Runs last, after crewPresenter exists, because loadData uses it without a null check.
        loadData();
    }

    /**
     * Opens the contribution rule web page through the router.
     */
    @OnClick(R2.id.tv_top_right)
    public void gotoRule() {
        GRouter.getInstance().startActivity(this,
                "https://wap.runclub.example/activities/runGroup/contribution_rule.html");
    }

    /**
     * Stops only the refresh spinner. The pull-up loading state is cleared in showHistory.
     */
    @Override
    public void showDetail(CrewContributionDetail detail) {
        adapter.setDetail(detail);
        mSwipeRefreshRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDetailLoadFailed() {
        mSwipeRefreshRecyclerView.setRefreshing(false);
        showToast("详情数据加载失败");
    }

    /**
     * An empty page marks the end: pull-up and the footer are switched off until loadData turns
     * them on again. With 10 rows shown, a refresh returning 5 leaves 5 rows, and a load-more
     * returning 5 gives 15.
     */
    @Override
    public void showHistory(List<CrewContributionHistory> list, boolean isRefresh) {
        mSwipeRefreshRecyclerView.setLoading(false);
        if (list.size() < 1) {
            mSwipeRefreshRecyclerView.setLoadEnabled(false);
            mSwipeRefreshRecyclerView.setFooterViewShow(false);
        }
        // Clears or appends to the list returned by getHistories, then hands it back through
        // setHistories.
        List<CrewContributionHistory> old = adapter.getHistories();
        if (isRefresh) {
            old.clear();
        }
        old.addAll(list);
        adapter.setHistories(old);
    }

    @Override
    public void onHistoryLoadFailed() {
        mSwipeRefreshRecyclerView.setLoading(false);
        showToast("历史数据加载失败");
    }

    /**
     * Each call replaces the dialog's tier list and shows the dialog again.
     */
    @Override
    public void showTiers(List<CrewTierInfo> tiers) {
        if (null == tierDialog) {
            tierDialog = new TierChooseDialog(this, R.style.dialog);
            tierDialog.setOnTierChooseListener(new TierChooseDialog.TierChooseListener() {
                @Override
                public void onTierChosen(CrewTierInfo tier) {
                    // The header name changes right away to the chosen tier's node name, before
                    // any reload finishes.
                    adapter.setCrewName(tier.getNodeName());
                    // The chosen node id is stored before loadData runs, so the reload reads the
                    // new tier. onCrewDetail stores it again when loadCrewDetail returns.
                    crewUser.setNodeId(tier.getNodeId());
                    loadData();
                    detailPresenter.loadCrewDetail(tier.getCrewId(), tier.getNodeId());
                }
            });
        }
        tierDialog.setTiers(tiers);
        tierDialog.show();
    }
}
