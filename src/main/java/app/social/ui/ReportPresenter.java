/*
 * Declares reporting a user, with Unsubscribable support.
 */
package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 举报
 */

public interface ReportPresenter extends Unsubscribable {

    void reportUser(int targetUid, int type, int funcType, String reportTypeId);

}
