package co.evterix.crew.bean.crew;

import java.util.List;

import co.evterix.crew.bean.crew.multiTier.NodeEntity;

/**
 * A level of a crew's tiers (a node: its id, name and member count), with the levels under it.
 */
public class CrewLayer extends NodeEntity {
    private List<CrewLayer> childList;

    public List<CrewLayer> getChildList() {
        return childList;
    }

    public void setChildList(List<CrewLayer> childList) {
        this.childList = childList;
    }
}
