/*
 * Holds one crew node's ids, name and member count in private fields with getter and setter pairs;
 * CrewLayer extends it to add the levels under it.
 */
package co.evterix.crew.bean.crew.multiTier;

/**
 * A node (tier) of a crew, with how many members it has.
 */
public class NodeEntity {
    private int crewId;
    private int nodeId;
    /**
     * nodeName has no initializer, so it is null until set, unlike the empty-string defaults in
     * the other crew beans.
     */
    private String nodeName;
    private int nodeMember;

    public int getCrewId() {
        return crewId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeMember() {
        return nodeMember;
    }

    public void setNodeMember(int nodeMember) {
        this.nodeMember = nodeMember;
    }
}
