package co.evterix.crew.ui.crew;

import co.evterix.crew.bean.crew.CrewLayer;

/**
 * Shows a level of the crew's tiers (hasNext: it has levels under it).
 */
public interface CrewLayerView {
    void showCrewLayer(boolean hasNext, CrewLayer crewLayer);
}
