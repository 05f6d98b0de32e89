package app.middleware.ui;

/**
 * Display contract for an error, given as message text together with a numeric code.
 */
public interface ToastView {

    void showError(String errorMessage, int errorCode);

}
