/*
 * Shows one crew's announcement board and lets members open, copy, delete and mark announcements
 * read, while leaders, assistants and node managers also get a button to post new ones. Loading is
 * a chain of view callbacks: onCreate asks the presenter for crew state and then the crew,
 * showCrew sets the layout mode and requests the list plus a sync, and a finished sync reloads the
 * list into showAnnounceList. Tapping an item goes through the view model, whose LiveData feeds
 * announceObserver to open the detail screen. The needRefresh flag is raised by any change made
 * here or on screens launched from here, and onResume uses it to reload the list.
 */
package co.evterix.crew.activity.announce;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.CrewApplyEvent;
import co.evterix.crew.R;
import co.evterix.crew.adapter.CrewAnnounceListAdapter;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.viewmodel.CrewDiscoverViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.progress.DialogMessenger;
import app.rx.SimpleSubscriber;
import app.util2.ClipboardHelper;
import app.util2.ResourceUtils;
import crew.cache.CrewStateCache;
import app.crew.announce.CrewAnnounceRepoImpl;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import app.crew.meta.CrewAnnounceHolder;
import app.core.crew.manager.CrewMemberRepository;
import app.core.crew.manager.CrewStateHelper;
import co.evterix.crew.presenter.crew.announce.CrewAnnouncePresenter;
import co.evterix.crew.presenter.crew.announce.CrewAnnouncePresenterImpl;
import co.evterix.crew.ui.crew.announce.CrewAnnounceListView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * The router path lets other screens open this activity, and crew_id and node_id are filled from
 * the route's parameters.
 */
@RouterActivity("crew_announce_list")
public class CrewAnnounceListActivity extends AppCompactBaseActivity implements CrewAnnounceListView {
    /**
     * No result handler exists here; the list refresh after posting comes from needRefresh being
     * set in gotoPostAnnounce and read in onResume.
     */
    public static final int REQUEST_CODE_POST_ANNOUNCE = 1;
    public static final int REQUEST_CODE_ALT = 2;
    public CrewAnnouncePresenter presenter;

    @BindView(R.id.recycler_view_crew_announce_list)
    public RecyclerView recycler_view_crew_announce_list;
    @BindView(R.id.fab_add_msg_board)
    public View fab_add_msg_board;
    @BindView(R.id.ll_crew_announce_no_data)
    public View ll_crew_announce_no_data;
    @BindView(R.id.tv_crew_announce_no_data)
    public TextView tv_crew_announce_no_data;

    /**
     * 0 means no crew was routed in; showCrewState then takes the id from the loaded crew state,
     * but the presenter's repository was already built with the routed value.
     */
    @RouterField("crew_id")
    private int mCrewId = 0;
    /**
     * 0 means no node was routed in, and getNodeId falls back to the cached crew state.
     */
    @RouterField("node_id")
    private int mNodeId = 0;

    private CrewAnnounceListAdapter adapter;
    private boolean isLeaderOrAssistant;
    /**
     * Set whenever the shown list may be stale, and cleared once onResume reloads it.
     */
    private boolean needRefresh;
    private CrewDiscoverViewModel viewModel;
    /**
     * Stays false unless showCrew receives a crew, and the adapter switches its item layout on it.
     */
    private boolean isMultiLayer = false;
    private CrewStateCache crewStateManager;
    private CrewStateV2 crewState;

    /**
     * Runs each time the view model publishes a loaded detail. An unread announcement (hasRead 0)
     * is marked read and needRefresh is set so the badge state is reloaded on return; the
     * announcement travels serialized inside a Bundle under "crew_msg_board", wrapped in the
     * "content" extra.
     */
    public Observer<CrewAnnounceV2> announceObserver = new Observer<CrewAnnounceV2>() {
        @Override
        public void onChanged(@Nullable CrewAnnounceV2 announce) {
            if (announce.getHasRead() == 0) {
                presenter.markRead(announce.getBoardId());
                needRefresh = true;
            }
            Intent intent = new Intent(getContext(),
                    CrewAnnounceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("crew_msg_board", announce);
            intent.putExtra("content", bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crew_activity_announce_list);
        setTitle(R.string.crew_msgboard);
        ButterKnife.bind(this);
        // Route injection runs before the presenter is built, so mCrewId passed to CrewRepository
        // holds the routed value.
        GRouter.inject(this);
        // Paired with the unregister in onDestroy, so events reach this screen for its whole
        // lifetime.
        EventBus.getDefault().register(this);

        int uid = LoginUserHolder.getInstance().getUid();
        presenter = new CrewAnnouncePresenterImpl(this, uid, new CrewRepository(uid, mCrewId));

        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white));

        crewStateManager = new CrewStateCache();
        // A single snapshot taken at creation; getNodeId, updateCount and getPermission all read
        // this copy, not state loaded later.
        crewState = crewStateManager.getCurrentState();

        viewModel = ViewModelProviders.of(this).get(CrewDiscoverViewModel.class)
                .attach(this, new DialogMessenger(this));
        viewModel.getAnnounceDetailLiveData().observe(this, announceObserver);

        adapter = new CrewAnnounceListAdapter(getContext());
        adapter.setOnItemActionListener(new CrewAnnounceListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // A position of -1 is dropped before getItem is called.
                if (position == -1) return;
                // 详情
                CrewAnnounceV2 announce = adapter.getItem(position);
                // The detail loads asynchronously, and its result reaches announceObserver, not
                // this method.
                viewModel.loadAnnounceDetail(announce.getBoardId(), announce.getCrewId(), getNodeId());
            }

            @Override
            public void onItemDelete(int position) {
                // 删除
                CrewAnnounceV2 announce = adapter.getItem(position);
                presenter.deleteAnnounce(announce.getBoardId());
                // The row is removed at once without waiting for the presenter's delete to finish.
                adapter.removeItem(announce);
            }

            @Override
            public void onItemCopy(int position) {
                // 复制
                CrewAnnounceV2 msgBoardV1 = adapter.getItem(position);
                ClipboardHelper.copy(msgBoardV1.getContent());
                showToast(R.string.copied_to_clipboard);
            }
        });
        recycler_view_crew_announce_list.setAdapter(adapter);

        // Crew state is requested before the crew; showCrew is what starts the list loading.
        presenter.loadCrewState();
        presenter.loadCrew(mCrewId, getNodeId());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is later recognised only by its title string in onOptionsItemSelected, so both
        // places must use the same resource.
        menu.add(R.string.crew_all_mark_read)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCrewNoticeEvent(CrewAnnounceHolder event) {
        CrewAnnounceV2 announce = event.getAnnounce();
        presenter.deleteAnnounce(announce.getBoardId());
        adapter.removeItem(announce);
        needRefresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewApplyEvent event) {
        updateCount();
    }

    /**
     * Only leaders, assistants and node managers get a count. The apply list is read on an IO
     * thread and its size is handed to the adapter on the main thread; the null check covers a
     * result arriving before the adapter exists.
     */
    private void updateCount() {
        if (crewState.isTeamLeader()
                || crewState.isAssistant()
                || crewState.isNodeManager()) {
            // 仅团长、副团长或节点管理员
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    emitter.onNext(new CrewMemberRepository().getApplyList(crewState).size());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            if (adapter != null) {
                                adapter.setApplyCount(integer);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // Matches the title added in onCreateOptionsMenu; anything else goes to the base class.
        if (title.equals(getString(R.string.crew_all_mark_read))) {
            presenter.markAllRead();
            adapter.markAllRead();
        } else {
            return super.onOptionsItemSelected(title);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every time the screen leaves the foreground, all announcements are recorded as viewed.
        new CrewAnnounceRepoImpl().markAllViewed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when something changed, then clears the flag so later resumes don't reload
        // again.
        if (needRefresh && adapter != null) {
            presenter.loadAnnounceList(mCrewId, getNodeId());
            needRefresh = false;
        }
        // The pending-apply count is refreshed on every resume, whatever needRefresh says.
        updateCount();
    }

    @Override
    public void onAnnounceListSynced(List<CrewAnnounceV2> eventList) {
        // The synced list in the argument is not shown directly; the presenter is asked to load
        // the list again.
        presenter.loadAnnounceList(mCrewId, getNodeId());
    }

    @Override
    public void showCrewState(CrewStateV2 crewState) {
        // Keeps a routed crew id and only fills it when none was given.
        if (mCrewId == 0) {
            mCrewId = crewState.crewid;
        }
        // Node managers see the post button too, but the empty-list text below uses only this
        // flag, so they get the member wording.
        isLeaderOrAssistant = crewState.isLeaderOrAsst();
        if (isLeaderOrAssistant || crewState.isNodeManager()) {
            fab_add_msg_board.setVisibility(View.VISIBLE);
        } else {
            fab_add_msg_board.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCrew(CrewV2 crew) {
        if (crew != null) {
            // A null crew leaves the earlier value, so the adapter gets false on first load.
            isMultiLayer = crew.isMuilt();
        }
        // 分布的布局会不同
        adapter.setMultiLayer(isMultiLayer);
        // 根据分布的结果获取数据
        presenter.loadAnnounceList(mCrewId, getNodeId());
        // The load is requested before the sync; when the sync reports through
        // onAnnounceListSynced the list is loaded a second time.
        presenter.syncAnnounceList(mCrewId, getNodeId());
    }

    @Override
    public void showAnnounceList(List<CrewAnnounceV2> eventList) {
        // The adapter always gets the list, and an empty one also shows the placeholder, worded
        // for leaders or members.
        adapter.setData(eventList);
        if (eventList.size() > 0) {
            ll_crew_announce_no_data.setVisibility(View.GONE);
        } else {
            ll_crew_announce_no_data.setVisibility(View.VISIBLE);
            if (isLeaderOrAssistant) {
                tv_crew_announce_no_data.setText(R.string.crew_event_list_no_data_by_crew_leader);
            } else {
                tv_crew_announce_no_data.setText(R.string.crew_event_list_no_data_by_crew_member);
            }
        }
    }

    @OnClick(R.id.fab_add_msg_board)
    public void gotoPostAnnounce() {
        // Raised before launching so onResume reloads the list after returning from the post
        // screen.
        needRefresh = true;
        Intent intent = new Intent();
        intent.setClass(getContext(), CrewAnnouncePostActivity.class);
        intent.putExtra("crew_id", mCrewId);
        // Passes the routed mNodeId as is, not getNodeId(), so the post screen receives 0 when no
        // node was routed.
        intent.putExtra("node_id", mNodeId);
        startActivityForResult(intent, REQUEST_CODE_POST_ANNOUNCE);
    }

    /**
     * Falls back from the routed node to the end node and then to the state's node. Example:
     * mNodeId 0, endNodeid 0, nodeId 12 returns 12; mNodeId 5 returns 5 without reading the state.
     */
    public int getNodeId() {
        int nodeId = mNodeId;
        if (nodeId == 0) {
            // 这里有可能为0，拿不到末级节点id就取节点id
            nodeId = crewState.endNodeid;
            if (nodeId == 0) {
                nodeId = crewState.nodeId;
            }
        }
        return nodeId;
    }

    public int getCrewId() {
        return mCrewId;
    }

    /**
     * Computed from the creation-time crew state snapshot and the current login uid.
     */
    public int getPermission() {
        return CrewStateHelper.getInstance().getPermission(
                crewState.crewid,
                crewState.nodeId,
                LoginUserHolder.getInstance().getUid(),
                crewState.role,
                crewState.nodeType
        );
    }
}
