package co.evterix.crew.bean.crew;

/**
 * A crew's detail as its page shows it (one node of a multi-tier crew when nodeId is set).
 */
public class CrewDetail {
    public int crewid;
    public int nodeId;
    public String crewname = "";
    public String faceurl = "";
    public String clubid = "";
    public int crewtype;
    public int muilt;

    public int getNodeId() {
        return nodeId;
    }

    public String getClubid() {
        return clubid;
    }

    public int getCrewtype() {
        return crewtype;
    }

    /** A multi-tier crew (one with nodes). */
    public boolean isMuilt() {
        return muilt == 1;
    }
}
