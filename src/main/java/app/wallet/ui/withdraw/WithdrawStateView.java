/*
 * View callbacks for selecting an account index or showing the empty state.
 */
package app.wallet.ui.withdraw;

public interface WithdrawStateView {
    void setSelectedIndex(int i);

    void showEmpty();
}
