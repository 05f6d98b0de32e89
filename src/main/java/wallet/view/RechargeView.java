/*
 * Callbacks for a recharge flow: its start, order creation and the final result.
 */
package wallet.view;

import co.evterix.wallet.bean.RechargeOrder;
import co.evterix.wallet.bean.RechargeResult;

/**
 * 跑步钱包 用户充值
 */
public interface RechargeView {
    void onRechargeStarted();
    void onRechargeResult(RechargeResult result);
    void onOrderCreated(RechargeOrder order);
}
