package app.module.crew.mvp.presenter.crew;

import app.module.crew.ui.view.crew.CrewStateView;
import crew.cache.CrewStateCache;

/**
 * Shows the user's crew state as it is kept on the phone.
 */
public class CrewStatePresenter {
    private final CrewStateView view;

    public CrewStatePresenter(CrewStateView view) {
        this.view = view;
    }

    public void loadCrewState() {
        view.showCrewState(new CrewStateCache().getCurrentState());
    }
}
