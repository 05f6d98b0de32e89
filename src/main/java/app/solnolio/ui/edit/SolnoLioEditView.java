package app.solnolio.ui.edit;

/**
 * A screen that submits a new check-in domain.
 */
public interface SolnoLioEditView {

    void onSubmitSuccess();

    void onSubmitFailed(String message);
}
