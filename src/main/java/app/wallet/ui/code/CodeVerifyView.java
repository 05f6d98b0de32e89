/*
 * Adds hiding the loading state and showing a phone error to ProgressToastView.
 */
package app.wallet.ui.code;

import app.progress.ProgressToastView;

public interface CodeVerifyView extends ProgressToastView {
    void hideLoading();

    void showPhoneError(String err);
}
