/*
 * Holds one node of a multi-tier crew; nodeName defaults to an empty string, so a node never given
 * a name still reads as empty, not null.
 */
package co.evterix.crew.bean.crew;

/**
 * One node (tier) of a multi-tier crew.
 */
public class CrewTierInfo {
    public int crewId;
    public int nodeId;
    public int nodeType;
    public String nodeName = "";

    public int getCrewId() {
        return crewId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getNodeName() {
        return nodeName;
    }
}
