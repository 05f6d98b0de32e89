/*
 * Shows the user's joined bet classes in a pull-up list fed from three sources: a view model's
 * participation list, a view model's bet task and pages of history loaded through a presenter.
 * Each source pushes into the same adapter and then re-checks whether the empty view should show.
 * History is paged: pageIndex starts at 1, each received page goes to the adapter with its index,
 * the index then advances, and a pull-up load requests the next index. Tapping the empty view
 * either returns to the caller or routes to the run index screen, depending on a router flag.
 */
package co.evterix.bet.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.progress.RecyclerPullUpProgressView;

import lib.modules.bet.presenter.BetPresenter;
import lib.modules.bet.presenter.BetPresenterImpl;

import co.evterix.app.bean.bet.BetTask;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.activity.base.BetUserBaseActivity;
import co.evterix.bet.bean.UserPartinBetClass;
import co.evterix.bet.ui.adapter.BetPartinAdapter;
import co.evterix.bet.viewmodel.BetRunViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import java.util.List;

@RouterActivity("bet_partin")
public class BetClassPartinActivity extends BetUserBaseActivity {

    @BindView(R2.id.swipe_layout)
    public SwipeRefreshRecyclerView swipeRefreshLayout;
    @BindView(R2.id.layout_empty)
    public View layout_empty;

    private BetRunViewModel viewModel;

    /**
     * Filled by GRouter.inject from the route's is_from_list parameter; decides what a tap on the
     * empty view does.
     */
    @RouterField("is_from_list")
    public boolean isFromList;

    public BetPartinAdapter adapter;
    public BetPresenter presenter;

    /**
     * Next history page to request. It only advances in onHistoryBetClasses, so a load that never
     * answers is requested again with the same index.
     */
    public int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_histroy);
        setTitle(R.string.bet_my_partin);
        ButterKnife.bind(this);
        GRouter.inject(this);
        adapter = new BetPartinAdapter(this);
        adapter.setTrackSource("约定跑列表-我的参与-跑班");
        ListRecyclerView rootListView = swipeRefreshLayout.getRootListView();
        // The list's own empty view is removed so the screen relies on layout_empty, driven by the
        // adapter's count.
        rootListView.removeEmptyView();
        rootListView.setRecyclerAdapter(adapter);

        presenter = new BetPresenterImpl(this, new RecyclerPullUpProgressView(swipeRefreshLayout));
        presenter.loadHistory(pageIndex);

        viewModel = ViewModelProviders.of(this).get(BetRunViewModel.class);

        viewModel.loadPartinList();
        viewModel.loadBetTask();
        swipeRefreshLayout.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                presenter.loadHistory(pageIndex);
            }
        });


        viewModel.partinListLiveData.observe(this, userPartinBetClasses -> this.onListLoaded(userPartinBetClasses));
        viewModel.betTaskLiveData.observe(this, betTask -> this.onTaskLoaded(betTask));
    }

    private void onListLoaded(List data) {
        // A null or empty list is ignored, leaving both the adapter and the empty view as they
        // were.
        if (data != null && data.size() > 0) {
            adapter.setPartinList(data);
            layout_empty.setVisibility(adapter.getListCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void onTaskLoaded(BetTask task) {
        if (task != null) {
            adapter.setBetTask(task);
            layout_empty.setVisibility(adapter.getListCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onHistoryBetClasses(List<UserPartinBetClass> list) {
        // The page is passed with its index before the increment, so the first response is stored
        // as page 1.
        adapter.setPageData(pageIndex, list);
        pageIndex++;
        layout_empty.setVisibility(adapter.getListCount() == 0 ? View.VISIBLE : View.GONE);
        // A page shorter than 10 is taken as the last: with 7 rows, pull-up loading is switched
        // off and the footer hidden. With 10 rows loading stays on, and the next pull-up asks for
        // the already advanced pageIndex.
        if (list.size() < 10) {
            swipeRefreshLayout.setLoadEnabled(false);
            swipeRefreshLayout.setFooterViewShow(false);
        } else {
            swipeRefreshLayout.setFooterViewShow(true);
        }
    }


    @OnClick(R2.id.layout_empty)
    public void onEmptyClick() {
        if (isFromList) {
            finish();
        } else {
            GRouter.getInstance().startActivity(this, "priradex://bet_run_index");
        }
    }
}
