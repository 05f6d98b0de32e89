package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 可刷新功能
 */

public interface Refreshable extends Unsubscribable {

    /**
     * 刷新
     */
    void refresh();

}
