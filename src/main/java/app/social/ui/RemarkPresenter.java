package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 备注
 */

public interface RemarkPresenter extends Unsubscribable {

    /**
     * 保存备注
     *
     * @param touid
     * @param remark
     */
    void saveRemark(int touid, String remark);

}
