package co.evterix.crew.bean.crew;

/**
 * Posted when the user's state in a crew (and node) changed; state 1 is joined.
 */
public class CrewStateChangeEvent {
    public final int crewId;
    public final int nodeId;
    public final int state;

    public CrewStateChangeEvent(int crewId, int nodeId, int state) {
        this.crewId = crewId;
        this.nodeId = nodeId;
        this.state = state;
    }
}
