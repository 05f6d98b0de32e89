package co.evterix.wallet.bean;

import co.evterix.app.bean.PublicUserBalanceAmount;

/**
 * 钱包余额, as /wallet/getUserBalanceAmount answers it: the same fields as the shared
 * PublicUserBalanceAmount.
 */
public class UserBalanceAmount extends PublicUserBalanceAmount {
}
