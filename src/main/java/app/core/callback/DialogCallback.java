package app.core.callback;

/**
 * Told the code that the user entered when a verification dialog is confirmed.
 */
public interface DialogCallback {
    void onConfirm(String code);
}
