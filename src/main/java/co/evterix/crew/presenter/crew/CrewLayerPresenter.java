package co.evterix.crew.presenter.crew;

/**
 * Loads a level of a crew's tiers for a user.
 */
public interface CrewLayerPresenter {
    void loadCrewLayer(int crewId, int nodeId, int uid);
}
