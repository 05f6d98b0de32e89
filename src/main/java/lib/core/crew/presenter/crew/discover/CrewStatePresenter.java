package lib.core.crew.presenter.crew.discover;

/**
 * The user's crew state, asked of the server.
 */
public interface CrewStatePresenter {
    void loadCrewState();
}
