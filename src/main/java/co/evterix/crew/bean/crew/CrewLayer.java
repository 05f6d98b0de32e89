package co.evterix.crew.bean.crew;

import java.util.List;

/**
 * A level of a crew's tiers, with the levels under it.
 */
public class CrewLayer {
    private List<CrewLayer> childList;

    public List<CrewLayer> getChildList() {
        return childList;
    }

    public void setChildList(List<CrewLayer> childList) {
        this.childList = childList;
    }
}
