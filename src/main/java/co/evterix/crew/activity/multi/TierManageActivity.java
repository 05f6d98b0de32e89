package co.evterix.crew.activity.multi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.ArrayList;
import java.util.List;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.rx.SimpleSubscriber;
import app.util2.ListUtils;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.crew.R;
import co.evterix.crew.activity.CrewMemberSearchActivity;
import co.evterix.crew.adapter.TierAdapter;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.NodeEntity;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.presenter.crew.CrewLayerSelectPresenter;
import co.evterix.crew.ui.crew.CrewLayerView;
import crew.api.CrewMemberApi2;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A multi-tier crew's tiers ("crew_tier_manager", the crew home's members button): the tiers under
 * node_id, drawn by TierAdapter with the path of the tiers opened so far; a tapped tier opens its
 * own (as does a tier of the path), and a tier with none under it lists its members, its leaders
 * in the header.
 */
@RouterActivity("crew_tier_manager")
public class TierManageActivity extends AppCompactBaseActivity implements CrewLayerView {
    private static final int PAGE_SIZE = 20;
    @RouterField("crew_id")
    int crewId;
    @RouterField("node_id")
    int nodeId;
    public TierAdapter adapter;
    public RecyclerView recyclerView;
    private EditText searchEditText;
    private CrewLayerSelectPresenter layerPresenter;
    /** The tiers opened so far, the top one first; the last is the one shown. */
    private final List<NodeEntity> path = new ArrayList<>();
    /** The watch on the user cache for the members shown, if any. */
    private Subscription userListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        setTitle(R.string.crew_member);
        layerPresenter = new CrewLayerSelectPresenter(this, new CrewRepository(LoginUserHolder.getInstance().getUid(), crewId));
        adapter = new TierAdapter(this);
        adapter.setGeneralizeNodes(path);
        adapter.setSearchClickListener(v -> startActivity(new Intent(this, CrewMemberSearchActivity.class)
                .putExtra("crewId", crewId).putExtra("isMulti", true)));
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        openNode(crewId, nodeId);
    }

    @Override
    protected void onDestroy() {
        if (userListSubscription != null) {
            userListSubscription.unsubscribe();
            userListSubscription = null;
        }
        super.onDestroy();
    }

    /** Opens a tier: its tiers, or its members when it has none. */
    public void openNode(int crewId, int nodeId) {
        layerPresenter.loadCrewLayer(crewId, nodeId, LoginUserHolder.getInstance().getUid());
    }

    /** The header's search field, handed over on each of its binds. */
    public void bindSearchEditText(EditText editText) {
        searchEditText = editText;
    }

    @Override
    public void showCrewLayer(boolean hasNext, CrewLayer crewLayer) {
        // A tier of the path opened again ends the path there.
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i).getNodeId() == crewLayer.getNodeId()) {
                path.subList(i, path.size()).clear();
            }
        }
        path.add(crewLayer);
        adapter.setNodeList(hasNext ? new ArrayList<>(crewLayer.getChildList()) : new ArrayList<>());
        adapter.setMemberList(new ArrayList<>());
        adapter.setManagerList(new ArrayList<>());
        adapter.setMemberCount(crewLayer.getNodeMember());
        adapter.setViewMode(hasNext ? TierAdapter.MODE_NODE : TierAdapter.MODE_MEMBER);
        adapter.setMembersNotLoaded(!hasNext);
        adapter.notifyDataSetChanged();
        if (!hasNext) {
            loadMembers(crewLayer);
        }
    }

    private void loadMembers(NodeEntity node) {
        ApiFactory.create(CrewMemberApi2.class).getMembersByPage(crewId, node.getNodeId(), 0, PAGE_SIZE, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MemberEntity>>() {
                    @Override
                    public void onNext(List<MemberEntity> members) {
                        if (path.isEmpty() || path.get(path.size() - 1) != node) {
                            return;
                        }
                        List<MemberEntity> managers = new ArrayList<>();
                        for (MemberEntity member : members) {
                            if (member.getRole() == 9 || member.getRole() == 8) {
                                managers.add(member);
                            }
                        }
                        adapter.setManagerList(managers);
                        adapter.setMemberList(members);
                        adapter.setMembersNotLoaded(false);
                        adapter.notifyDataSetChanged();
                        // The rows and the leaders show names from the user cache: fetch them, then redraw.
                        List<Integer> uids = ListUtils.collectField(members, "uid", int.class);
                        ProviderRegistry.getUser().loadUsers(uids);
                        if (userListSubscription != null) {
                            userListSubscription.unsubscribe();
                        }
                        userListSubscription = ProviderRegistry.getUser().observeUserList(uids)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<List<User>>() {
                                    @Override
                                    public void onNext(List<User> users) {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
    }
}
