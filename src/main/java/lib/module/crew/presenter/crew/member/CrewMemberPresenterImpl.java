/*
 * Runs a crew's member search and its role changes on CrewMemberApi2 and reports to
 * CrewMemberSearchView on the main thread. A search answers with the members and their uids in the
 * same order. Each role change goes through change(), which drops the server's success text and
 * asks the view to search again so the list shows the new roles. Every failure is toasted with the
 * application context, and the view is not told of it.
 */
package lib.module.crew.presenter.crew.member;

import android.widget.Toast;

import app.api.misc.ApiFactory;
import app.core.AppBootstrap;
import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;
import crew.api.CrewMemberApi2;
import lib.module.crew.ui.view.member.CrewMemberSearchView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The member search (user/searchCrewMembers) and the role changes (structure/setCrewAssstantAdmin,
 * setNodeAdmin, their removal, removeMember): after a change the view searches again; a failure
 * shows the server's message.
 */
public class CrewMemberPresenterImpl implements CrewMemberPresenter {
    private final CrewMemberSearchView view;
    private final CrewMemberApi2 api = ApiFactory.create(CrewMemberApi2.class);

    public CrewMemberPresenterImpl(CrewMemberSearchView view) {
        this.view = view;
    }

    /**
     * Uses the application context from AppBootstrap, so the toast needs no screen; the text is
     * the throwable's message.
     */
    private static void showError(Throwable e) {
        Toast.makeText(AppBootstrap.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void searchMembers(int crewId, String keyword) {
        api.searchCrewMembersByKeyword(crewId, keyword).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CrewSearchMember>>() {
                    @Override
                    public void onNext(List<CrewSearchMember> members) {
                        // uids follows the members' order, one entry per member with duplicates
                        // kept; an empty result gives two empty lists.
                        List<Integer> uids = new ArrayList<>();
                        for (CrewSearchMember member : members) {
                            uids.add(member.getUid());
                        }
                        view.onSearchResult(members, uids);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }
                });
    }

    /**
     * Shared by the five role changes. The returned message is dropped and onSearchAgain refreshes
     * the list; on failure only the toast appears and the view keeps its current list.
     */
    private void change(Observable<String> request) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String msg) {
                view.onSearchAgain();
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        });
    }

    @Override
    public void appointViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.setCrewAssistantAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid));
    }

    @Override
    public void appointManager(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.setNodeAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid));
    }

    @Override
    public void revokeViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.removeCrewAssistantAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid));
    }

    @Override
    public void revokeManager(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid) {
        change(api.removeNodeAdmin(crewId, optNodeId, optUid, targetNodeId, targetUid));
    }

    @Override
    public void deleteMember(int crewId, int optUid, int targetNodeId, int targetUid) {
        // Unlike the role changes, removal sends no node id for the acting user.
        change(api.removeMember(crewId, optUid, targetNodeId, targetUid));
    }
}
