package lib.modules.bet.presenter;

/**
 * Asks the server how a bet order's payment ended; the answer reaches the screen's BetPayListener.
 */
public interface BetOrderPresenter {

    void checkPayResult(int orderId);
}
