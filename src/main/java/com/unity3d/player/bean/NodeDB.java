package com.unity3d.player.bean;

/**
 * A moment as the replay keeps it on the phone, with the run (fid) it belongs to.
 */
public class NodeDB {
    private int wayPointIndex;
    private PeriodNode periodNode;
    private int fid;

    public NodeDB(int wayPointIndex, PeriodNode periodNode, int fid) {
        this.wayPointIndex = wayPointIndex;
        this.periodNode = periodNode;
        this.fid = fid;
    }

    public int getWayPointIndex() {
        return wayPointIndex;
    }

    public PeriodNode getPeriodNode() {
        return periodNode;
    }
}
