package app.modules.crew.presenter.crew.detail;

import app.api.misc.ApiFactory;
import app.modules.crew.view.crew.detail.CrewPageView;
import app.progress.DialogMessenger;
import crew.api.CrewApi;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a crew node's detail for a CrewPageView: onCrewDetail, then onLoadComplete; a failure
 * calls onError. The messenger, when given, shows the progress while it loads.
 */
public class CrewDetailPresenter {
    private final CrewPageView view;
    private final DialogMessenger messenger;
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);

    public CrewDetailPresenter(CrewPageView view, DialogMessenger messenger) {
        this.view = view;
        this.messenger = messenger;
    }

    public void loadCrewDetail(int crewId, int nodeId) {
        if (messenger != null) {
            messenger.showProgress("", true);
        }
        crewApi.getCrewDetail(crewId, nodeId).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    if (messenger != null) {
                        messenger.cancel();
                    }
                })
                .subscribe(detail -> {
                    view.onCrewDetail(detail);
                    view.onLoadComplete();
                }, e -> view.onError());
    }
}
