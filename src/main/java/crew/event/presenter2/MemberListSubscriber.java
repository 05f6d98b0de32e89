/*
 * Delivers a server member list to the view, flagged true where the cached display in loadMembers
 * passes false, then closes the progress dialog; a null result triggers neither call, and errors
 * go to the base subscriber before the dialog closes.
 */
package crew.event.presenter2;

import co.evterix.crew.bean.crew.event.EventApplyMember;

import app.pay.presenter.BasePresenter;

import crew.view.MemberListView;

public class MemberListSubscriber extends BasePresenter<MemberListView>.PresenterSubscriber<EventApplyMember> {
    private final MemberListPresenterImpl presenter;

    public MemberListSubscriber(MemberListPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(EventApplyMember applyMember) {
        if (applyMember != null) {
            presenter.getView().showMembers(true, applyMember.getApply_list());
            presenter.getView().dismissProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.getView().dismissProgressDialog();
    }

}
