/*
 * Feeds one crew's member management screen through TierManagerView, from CrewMemberApi2 calls
 * that each switch to the main thread before touching the view or LiveData. loadCrewMember fires
 * two independent requests, the summary and the full member list, so the view can receive them in
 * either order. loadMembers fills memberLiveData for paged lists. The three role changes share
 * change(), which reports only the target's uid back. Every failure path goes through showError.
 */
package shared.module.crew.mvp.presenter.member;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.core.AppBootstrap;
import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.TierManagerInfo;
import crew.api.CrewMemberApi2;
import crew.cache.CrewStateCache;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import shared.module.crew.ui.view.tier.contract.TierManagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A crew's members for its management list: the whole crew (CrewV2/getAllCrewMember) by group, 1
 * the leader (role 9), 2 the vice leaders (8), 3 the others, with the member count
 * (structure/memberManageInfo); the members a page at a time in memberLiveData; and the leader's
 * role changes, each answered to the view with the member's uid. A failure shows the server's
 * message; a failed crew load hands the view no groups.
 */
public class CrewMemberPresenter {
    /**
     * Holds only the latest page, not an accumulated list: each successful loadMembers replaces
     * it, and a failed one leaves the previous page in place.
     */
    public final MutableLiveData<List<MemberEntity>> memberLiveData = new MutableLiveData<>();
    private final TierManagerView view;
    private final CrewMemberApi2 api = ApiFactory.create(CrewMemberApi2.class);

    public CrewMemberPresenter(TierManagerView view) {
        this.view = view;
    }

    /**
     * Uses the application context rather than the view, so a toast can still be shown when the
     * screen is gone; callers reach it on the main thread because of observeOn.
     */
    private static void showError(Throwable e) {
        Toast.makeText(AppBootstrap.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The node id comes from the crew state current at call time, while the member list is
     * requested with the signed-in user's uid.
     */
    public void loadCrewMember(int crewId) {
        api.getMemberManageInfo(crewId, new CrewStateCache().getCurrentState().nodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TierManagerInfo>() {
                    @Override
                    public void onNext(TierManagerInfo info) {
                        view.onTierManagerInfoLoaded(info);
                    }
                });
        api.getAllCrewMembers(crewId, LoginUserHolder.getInstance().getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MemberEntity>>() {
                    @Override
                    public void onNext(List<MemberEntity> members) {
                        // All three groups are created up front, so the view always gets keys 1, 2
                        // and 3, with an empty list for a group that has no members.
                        Map<Integer, List<MemberEntity>> groups = new HashMap<>();
                        for (int group = 1; group <= 3; group++) {
                            groups.put(group, new ArrayList<>());
                        }
                        for (MemberEntity member : members) {
                            // For example, roles 9, 8, 8 and 1 give group 1 one member, group 2
                            // two and group 3 one. Any role other than 9 or 8, including unknown
                            // ones, lands in group 3.
                            groups.get(member.getRole() == 9 ? 1 : member.getRole() == 8 ? 2 : 3).add(member);
                        }
                        view.onCrewMembersLoaded(groups);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        // Null is the view's signal that the load failed, as opposed to an empty
                        // crew, which yields three empty groups.
                        view.onCrewMembersLoaded(null);
                    }
                });
    }

    public void loadMembers(int crewId, int nodeId, int page, int pageSize, String sort, String sortField) {
        api.getMembersByPage(crewId, nodeId, page, pageSize, sort, sortField)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MemberEntity>>() {
                    @Override
                    public void onNext(List<MemberEntity> members) {
                        // setValue must run on the main thread, which is why the observeOn above
                        // comes before subscribe.
                        memberLiveData.setValue(members);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }
                });
    }

    /**
     * Lets change() call a different view callback for each role change while sharing the
     * subscription and error handling.
     */
    private interface Answer {
        void to(int uid);
    }

    private void change(Observable<String> request, int targetUid, Answer answer) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String msg) {
                // The server's message string is dropped: the view is told only which uid changed.
                // On failure the view hears nothing and only the toast appears.
                answer.to(targetUid);
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        });
    }

    public void appointViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.setCrewAssistantAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid), targetUid, view::onViceCaptainAppointed);
    }

    public void revokeViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.removeCrewAssistantAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid), targetUid, view::onViceCaptainRevoked);
    }

    public void removeMember(int crewId, int optUid, int targetNodeId, int targetUid) {
        change(api.removeMember(crewId, optUid, targetNodeId, targetUid), targetUid, view::onMemberDeleted);
    }
}
