/*
 * Shows the join applications for one crew node and lets an admin approve or refuse each one.
 * onCreate reads crewid and nodeid from the intent, looks up the crew in CrewDbCache and asks
 * JoinApplyPresenter to load the applications, which come back through the JoinApplyView callbacks
 * here. Clicks in CrewJoinApplyListAdapter return through approveMember, rejectMember or a
 * JoinPointListAcitivity result. Each status change made in this class posts a CrewAnnounceEvent.
 * The activity and the adapter hold the same member list object, so a stat set here is what the
 * adapter draws on its next rebind.
 */
package co.evterix.crew.ui.recordInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.CrewAnnounceEvent;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import co.evterix.crew.domain.CrewV2;

import com.afollestad.materialdialogs.MaterialDialog;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ListUtils;
import crew.cache.CrewDbCache;
import base.modules.crew.presenter.record.JoinApplyPresenter;
import base.modules.crew.presenter.record.JoinApplyPresenterImpl;
import base.modules.crew.view.record.JoinApplyView;
import user.list.model.UidListHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrewJoinApplyListActivity extends AppCompactBaseActivity implements JoinApplyView {
    /**
     * Request code used when the adapter starts JoinPointListAcitivity; onActivityResult acts only
     * on results that carry this code.
     */
    public static final int REQUEST_JOIN_POINT = 2;
    @BindView(R.id.rv_join_info)
    public RecyclerView rvJoinInfo;
    private JoinApplyPresenter presenter;
    private CrewJoinApplyListAdapter adapter;
    /**
     * Built on the first showLoading call and reused by later calls and by dismissDialog.
     */
    private MaterialDialog dialog;
    private CrewDbCache crewDbCache;
    private CrewV2 crew;
    private UserService2 userService;
    private int crewId;
    private int nodeId;
    /**
     * Set by onJoinApplyLoaded, and the same object is handed to the adapter; the position-based
     * methods index into it, so they need a finished load first.
     */
    private List<JoinApplyMember> joinApplyMembers;

    @Override
    public void onApproved(int position) {
        // Stat 1 marks the application approved. The change is saved with update(), announced
        // through CrewAnnounceEvent, and only this row is redrawn. Any exception, such as a
        // position outside the list, goes to RxJavaPluginUtils.handleError and is not rethrown.
        try{
            JoinApplyMember member = joinApplyMembers.get(position);
            member.setStat(1);
            member.update();
            EventBus.getDefault().post(new CrewAnnounceEvent());
            adapter.notifyItemChanged(position);
        }catch (Exception e){
            RxJavaPluginUtils.handleError(e);
        }

    }

    /**
     * Follows the same path as onApproved, but stat 2 marks the application refused; any
     * exception, such as a position outside the list, also goes to RxJavaPluginUtils.handleError.
     */
    @Override
    public void onRefused(int position) {
        try{
            JoinApplyMember member = joinApplyMembers.get(position);
            member.setStat(2);
            member.update();
            EventBus.getDefault().post(new CrewAnnounceEvent());
            adapter.notifyItemChanged(position);
        }catch (Exception e){
            RxJavaPluginUtils.handleError(e);
        }

    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The first call builds an indeterminate, cancelable progress dialog; later calls show
        // that same instance again.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getContext()).content("加载中...").progress(true, 0).cancelable(true).show();
        } else
            dialog.show();
    }

    @Override
    public void onMembersUpdated(List<JoinApplyMember> members) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_JOIN_POINT is handled. A missing joinPosition extra reads
        // as -1 and is ignored; otherwise that row is set to stat 1 in memory and the whole list
        // is redrawn.
        if (resultCode == Activity.RESULT_OK&&requestCode==REQUEST_JOIN_POINT){
            int position = data.getIntExtra("joinPosition",-1);
            if (position==-1){
                return;
            }else{
                this.joinApplyMembers.get(position).setStat(1);
                EventBus.getDefault().post(new CrewAnnounceEvent());
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_join_apply_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread gets UidListHolder
        // events only while the activity is alive.
        EventBus.getDefault().register(this);
        setTitle("加入申请");
        crewId = getIntent().getIntExtra("crewid", 0);
        nodeId = getIntent().getIntExtra("nodeid", 0);
        userService = ProviderRegistry.getUser();
        crewDbCache = new CrewDbCache();
        // The cached crew backs isMultiLevel, which the adapter checks on every agree click.
        crew = crewDbCache.findCrew(crewId, nodeId);
        presenter = new JoinApplyPresenterImpl(this);
        presenter.loadApplies(crewId, nodeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering, and only if onCreate got far enough to create the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UidListHolder uids) {
        // Redraws every row so that bind re-reads the cached user for each uid; the event is
        // ignored until the first load has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Decision code 1 matches the approved stat; position is a list index, already shifted by the
     * adapter's headerCount.
     */
    public void approveMember(JoinApplyMember member, int position) {
        presenter.handleApply(member.getApplyId(), member.getNodeId(), 1, position);
    }

    public int getApplyIdAt(int adapterPosition) {
        // The adapter uses this to put the applyId into the JoinPointListAcitivity intent.
        return joinApplyMembers.get(adapterPosition).getApplyId();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public int getCrewId() {
        return crewId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public boolean isMultiLevel() {
        return crew.isMuilt();
    }

    @Override
    public void onJoinApplyLoaded(List<JoinApplyMember> members, int nodeType) {
        this.joinApplyMembers = members;
        // Only for node type 2 are applicants' user records fetched, in batches of at most 1000
        // uids. Example: 2500 members give page 2, plus 1 for the remainder of 500, so 3; the
        // batches are [0,1000), [1000,2000) and, since 3000 exceeds 2500, [2000,2500). An empty
        // list gives 0 batches.
        if (nodeType==2){
            List<Integer> list=ListUtils.pluck(members,"uid");
            int page=members.size()/1000;
            if (members.size()%1000!=0) page++;
            for(int i=0;i<page;i++){
                if ((i+1)*1000>members.size()){
                    loadUserInfo(list.subList(i*1000,members.size()));
                }else{
                    loadUserInfo(list.subList(i*1000,(i+1)*1000));
                }
            }

        }
        // The first load creates the adapter and layout manager; later loads swap in the new list
        // and redraw everything.
        if (adapter == null) {
            adapter = new CrewJoinApplyListAdapter(members, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvJoinInfo.setLayoutManager(layoutManager);
            rvJoinInfo.setAdapter(adapter);
        } else {
            adapter.setMembers(members);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both loadUsers and refreshUsers receive the same uid batch.
     */
    public void loadUserInfo(List<Integer> list){
        userService.loadUsers(list);
        userService.refreshUsers(list);
    }

    /**
     * Decision code 2 matches the refused stat set in onRefused.
     */
    public void rejectMember(JoinApplyMember member, int position) {
        presenter.handleApply(member.getApplyId(), member.getNodeId(), 2, position);
    }
}
