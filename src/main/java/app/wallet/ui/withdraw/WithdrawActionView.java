/*
 * View callbacks reporting whether a withdraw submission succeeded or failed.
 */
package app.wallet.ui.withdraw;

public interface WithdrawActionView {
    void onSubmitFailure();

    void onSubmitSuccess();
}
