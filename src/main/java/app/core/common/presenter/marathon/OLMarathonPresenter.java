package app.core.common.presenter.marathon;

/**
 * Loads the online marathons the user signed up for.
 */
public interface OLMarathonPresenter {
    void loadMarathons(int page);

    void unsubscribe();
}
