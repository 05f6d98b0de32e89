/*
 * Stores one join request as a DBFlow row keyed by applyId, so saving a request whose id is
 * already kept updates that row instead of adding a second one.
 */
package co.evterix.crew.bean.crew.recordInfo;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A request to join a crew (stat 0 pending, 1 approved, 2 refused), kept locally.
 */
public class JoinApplyMember extends BaseModel {
    @PrimaryKey
    public int applyId;
    @Column
    public int uid;
    @Column
    public int nodeId;
    @Column
    public int nodeType;
    /**
     * stat is the only field with a setter, so approving or refusing a request changes it in
     * place; the text column state is kept apart from it.
     */
    @Column
    public int stat;
    @Column
    public String state = "";
    @Column
    public String msg = "";
    @Column
    public String joinCrewDisplay = "";

    public int getApplyId() {
        return applyId;
    }

    public int getUid() {
        return uid;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getNodeType() {
        return nodeType;
    }

    public int getStat() {
        return stat;
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getJoinCrewDisplay() {
        return joinCrewDisplay;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }
}
