package co.evterix.crew.bean.crew;

/**
 * Posted when the user joined a crew (and node) with its password.
 */
public class JoinWithPassEvent {
    public final int crewId;
    public final int nodeId;

    public JoinWithPassEvent(int crewId, int nodeId) {
        this.crewId = crewId;
        this.nodeId = nodeId;
    }
}
