/*
 * Asks the server for the members of a crew who left in the last 30 days and hands the list to the
 * view. Progress shows until the first answer or an error.
 */
package base.modules.crew.presenter.record;

import app.api.misc.ApiFactory;
import base.modules.crew.view.record.QuitListView;
import co.evterix.crew.bean.crew.recordInfo.QuitMember;
import crew.api.CrewApi;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The members who left a crew since a month ago (crew/quitCrewLastMonth, from that time in
 * seconds), with progress; a failure shows the server's message.
 */
public class QuitListPresenterImpl implements QuitListPresenter {
    private final QuitListView view;
    private final CrewApi api = ApiFactory.create(CrewApi.class);

    public QuitListPresenterImpl(QuitListView view) {
        this.view = view;
    }

    @Override
    public void loadQuitMembers(int crewId) {
        // This is now in seconds minus 30 days' seconds (2,592,000), cast to int. For example, now
        // at 1,700,000,000 s gives 1,697,408,000.
        int monthAgo = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.DAYS.toSeconds(30));
        view.showLoading();
        api.getQuitMembersLastMonth(crewId, monthAgo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QuitMember>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error dismisses progress and toasts the throwable's message; onNext
                        // dismisses it the same way before passing the list on.
                        view.dismissDialog();
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<QuitMember> members) {
                        view.dismissDialog();
                        view.onQuitListLoaded(members);
                    }
                });
    }
}
