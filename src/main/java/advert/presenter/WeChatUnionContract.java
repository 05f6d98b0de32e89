/*
 * Presenter contract with a single call that uploads a WeChat union id.
 */
package advert.presenter;

import app.pay.presenter.Unsubscribable;

public interface WeChatUnionContract extends Unsubscribable {
    void saveWeChatUnionId(String unionId);
}
