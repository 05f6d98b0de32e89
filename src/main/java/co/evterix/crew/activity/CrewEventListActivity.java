/*
 * Shows a crew's event list, scoped by the crew and node ids injected from the route, and lets
 * permitted users open the event create-or-edit screen. onCreate binds views, injects route
 * fields, registers on the EventBus and creates the presenter, then requests two loads. The
 * presenter answers through the EventListView callbacks showLocalEvents, showEvents and showError,
 * and each of them stops the refresh spinner. A pull-to-refresh or a successful create/edit event
 * reloads only the merged list, and the bus registration made in onCreate is undone in onDestroy.
 */
package co.evterix.crew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.MySwipeRefreshLayout;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.event.CrewEventCreateOrEditEvent;
import co.evterix.crew.widget.adapter.CrewEventListAdapter;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.util2.UrlParamsBuilder;
import common.lib.crew.data.local.dao.event.CrewEventRecordDao;
import crew.cache.CrewStateCache;
import crew.event.presenter2.EventListPresenter;
import crew.event.presenter2.EventListPresenterImpl;
import crew.view.EventListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 官方活动列表
 */
@RouterActivity("crew_event_list")
public class CrewEventListActivity extends AppCompactBaseActivity implements EventListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_layout)
    public MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    public View view_empty;
    @BindView(R.id.tv_crew_event_list_no_data_tip)
    public TextView tv_crew_event_list_no_data_tip;
    @BindView(R.id.btn_create_app_event)
    public TextView btn_create_app_event;
    /**
     * Set once in onCreate from the cached crew state; it decides both the create button's
     * visibility and which empty-list tip showEvents uses.
     */
    private boolean leaderOrAsst;

    public EventListPresenter presenter;
    public CrewEventListAdapter adapter;


    /**
     * Filled by GRouter.inject from the route's crew_id parameter; stays 0 when the route omits
     * it, and the same holds for node_id below.
     */
    @RouterField("crew_id")
    private int mCrewId = 0;

    /**
     * 节点ID
     */
    @RouterField("node_id")
    private int mNodeId = 0;

    /**
     * 绑定数据
     * 初始化列表
     */
    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // A new adapter is made here, and setupViews runs before the loads in onCreate, so adapter
        // is set before any presenter callback calls adapter.setEvents.
        adapter = new CrewEventListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String msg) {
        // Any error stops the spinner first, so a failed load does not leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
        if ("不存在data字段".equals(msg)) {
            // 返回数据中缺少data字段时关闭页面
            finish();
        }
    }

    @Override
    public void showLocalEvents(List<CrewEventV2> crewEventList) {
        // Unlike showEvents, this path leaves the empty view and the saved latest ids untouched.
        adapter.setEvents(crewEventList);
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.btn_create_app_event)
    public void createEvent() {
        /**
         * 参数包含跑团ID和节点ID
         */
        String params = new UrlParamsBuilder()
                .put("crew_id", mCrewId)
                .put("node_id", mNodeId)
                .build();
        // Passes the current crew and node ids as query parameters; the list is refreshed
        // afterwards through onCrewEventCreateOrEditEvent.
        GRouter.getInstance().startActivity(this, "priradex://crew_event_create_or_edit?" + params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_event_list_v2);
        setTitle(R.string.crew_event);
        ButterKnife.bind(this);
        // Route injection must come before the permission check and the loads below, which read
        // mCrewId and mNodeId.
        GRouter.inject(this);
        // Registered before the loads so a later create/edit event is received; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new EventListPresenterImpl(this);

        CrewStateV2 state = new CrewStateCache().getCurrentState();
        leaderOrAsst = state.isLeaderOrAsstInCrew(mCrewId);

        // The create button shows for a leader or assistant of this crew, or for a node manager;
        // for everyone else it is hidden.
        if (leaderOrAsst) {
            btn_create_app_event.setVisibility(View.VISIBLE);
        } else {
            if(state.isNodeManager()){
                btn_create_app_event.setVisibility(View.VISIBLE);
            }else{
                btn_create_app_event.setVisibility(View.GONE);
            }
        }
        setupViews();
        // The spinner is cleared by showLocalEvents, showEvents or showError.
        swipeRefreshLayout.setRefreshing(true);
        // Two loads are requested; each presenter callback stops the spinner, so the first reply
        // to arrive clears it.
        presenter.loadEventList(mCrewId,mNodeId);
        presenter.loadMergedEvents(mCrewId,mNodeId);
    }

    /**
     * 活动发布或编辑刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrewEventCreateOrEditEvent(CrewEventCreateOrEditEvent event) {
        // A failed save is ignored; a success reloads only the merged list, on the main thread as
        // the subscription asks.
        if (event.isSuccess()) {
            presenter.loadMergedEvents(mCrewId,mNodeId);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats just the merged load; the swipe layout keeps spinning until a
        // callback clears it.
        presenter.loadMergedEvents(mCrewId,mNodeId);
    }

    @Override
    public void showEvents(List<CrewEventV2> crewEventList) {
        // A null or empty list shows the empty view; the list is still passed to the adapter
        // below, null included.
        if (crewEventList == null || crewEventList.size() == 0) {
            view_empty.setVisibility(View.VISIBLE);
            // Leaders and assistants get one tip; all others, node managers included, get the
            // member tip.
            if (leaderOrAsst) {
                tv_crew_event_list_no_data_tip.setText(R.string.crew_event_list_no_data_leader_tip);
            } else {
                tv_crew_event_list_no_data_tip.setText(R.string.crew_event_list_no_data_member_tip);
            }
        } else {
            view_empty.setVisibility(View.GONE);
        }
        adapter.setEvents(crewEventList);
        swipeRefreshLayout.setRefreshing(false);
        // Records the latest ids for this crew and node through the DAO after every merged list
        // shown, empty ones included.
        new CrewEventRecordDao().saveLatestIds(mCrewId,mNodeId);
    }

    /**
     * Shows the throwable's message as a short toast.
     */
    public void showCustomExceptionToast(Throwable e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
