/*
 * Fetches a crew's join requests and sends the answer to one, both through the run helper, which
 * shows the view's progress, moves the answer to the main thread and hands it on. Each
 * subscription goes into one CompositeSubscription, so destroy drops any request still in flight
 * and its view callbacks do not run afterwards. Loading saves each request through its save call
 * before the view gets the list.
 */
package base.modules.crew.presenter.record;

import app.api.misc.ApiFactory;
import base.modules.crew.view.record.JoinApplyView;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import crew.api.CrewApi;
import crew.cache.CrewStateCache;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * A crew's join requests (crew/crewApplyList), each kept on the phone, and the answer to one
 * (crew/applyReview); both show progress, and a failure shows the server's message.
 */
public class JoinApplyPresenterImpl implements JoinApplyPresenter {
    private final JoinApplyView view;
    private final CrewApi api = ApiFactory.create(CrewApi.class);
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public JoinApplyPresenterImpl(JoinApplyView view) {
        this.view = view;
    }

    /**
     * Progress shows before subscribing. Both onNext and onError dismiss it, and an error toasts
     * the throwable's message instead of calling onAnswer.
     */
    private <T> void run(Observable<T> request, Action1<T> onAnswer) {
        view.showLoading();
        subscriptions.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(T answer) {
                view.dismissDialog();
                onAnswer.call(answer);
            }
        }));
    }

    @Override
    public void loadApplies(int crewId, int nodeId) {
        // The third argument is passed as 0. Saving sits in doOnNext before observeOn, so it runs
        // on the thread the request emits on, before the list reaches the main thread.
        run(api.getJoinApplyList(crewId, nodeId, 0).doOnNext(members -> {
            for (JoinApplyMember member : members) {
                member.save();
            }
        }), (List<JoinApplyMember> members) -> view.onJoinApplyLoaded(members, new CrewStateCache().getCurrentState().nodeType));
    }

    @Override
    public void handleApply(int applyId, int nodeId, int operation, int position) {
        // The reply string is ignored: operation 1 reports approval at position, and any other
        // value reports refusal.
        run(api.reviewCrewApply(applyId, nodeId, operation), (String msg) -> {
            if (operation == 1) {
                view.onApproved(position);
            } else {
                view.onRefused(position);
            }
        });
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }
}
