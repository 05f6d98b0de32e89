/*
 * Delivers the registered contacts found by ContactsPresenterImpl.loadContacts to contactsView.
 * Unlike the blacklist subscribers, it passes the progress view into ToastSubscriber's
 * constructor.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import co.evterix.app.exception.NoDataFieldException;
import co.evterix.user.bean.ContactsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载好友列表订阅者
 */
public class ContactsLoadSubscriber extends RxPresenter.ToastSubscriber<List<ContactsUser>> {

    private final ContactsPresenterImpl presenter;

    public ContactsLoadSubscriber(ContactsPresenterImpl presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // A NoDataFieldException counts as an empty result: the toast is switched off and an empty
        // list is shown. The base handler still runs afterwards.
        if (e instanceof NoDataFieldException) {
            setShowToast(false);
            presenter.contactsView.showContacts(new ArrayList<ContactsUser>());
        }

        super.onError(e);

    }

    @Override
    public void onNext(List<ContactsUser> users) {
        presenter.contactsView.showContacts(users);
    }
}
