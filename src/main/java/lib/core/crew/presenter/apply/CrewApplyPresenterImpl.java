/*
 * Asks the crew API for the user's pending crew-create request and ongoing join requests, and
 * hands each answer to the view on the main thread. The two calls are independent and may run in
 * any order; neither overrides onError, so failures are left to SimpleSubscriber.
 */
package lib.core.crew.presenter.apply;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import co.evterix.crew.domain.CrewApply;
import co.evterix.crew.domain.CrewCreateBean;
import crew.api.CrewApi;
import lib.core.crew.ui.view.crew.CrewListView;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * The user's last request to create a crew (crewCreateApply/getUserLastApply) and the crew the
 * user is asking to join (crew/getUserOnGoingApplyCrew, the first of them; none: null).
 */
public class CrewApplyPresenterImpl implements CrewApplyPresenter {
    private final CrewListView view;
    private final CrewApi api = ApiFactory.create(CrewApi.class);

    public CrewApplyPresenterImpl(CrewListView view) {
        this.view = view;
    }

    @Override
    public void refreshApplyState() {
        // observeOn moves the answer to the main thread because onNext touches the view.
        api.getPendingApply().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<CrewCreateBean>() {
            @Override
            public void onNext(CrewCreateBean bean) {
                view.showCreateResult(bean);
            }
        });
    }

    @Override
    public void getUserOnGoingApplyCrew() {
        api.getUserOnGoingApplyCrew().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<CrewApply>>() {
            @Override
            public void onNext(List<CrewApply> applies) {
                // A null or empty list shows as null; with, say, three requests only the first is
                // shown.
                view.showCrewApply(applies == null || applies.isEmpty() ? null : applies.get(0));
            }
        });
    }
}
