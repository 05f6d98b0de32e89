package app.module.crew.ui.view.crew;

import co.evterix.crew.bean.crew.CrewStateV2;

/**
 * Shows the user's crew state.
 */
public interface CrewStateView {
    void showCrewState(CrewStateV2 crewState);

    void showMessage(String msg);
}
