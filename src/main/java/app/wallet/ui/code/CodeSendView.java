/*
 * View callbacks for sending a code: start a countdown or show an error.
 */
package app.wallet.ui.code;

public interface CodeSendView {
    void startCountdown();

    void showErrorMessage(String message);
}
