/*
 * Stores one crew announcement as a DBFlow row keyed by boardId. CrewAnnouncePostPresenterImpl
 * sets crewId and publishNodeId on the server's reply before saving it. The read, deleted and
 * view-list marks live in the same row. The class is Serializable, so any field added to it must
 * be serializable too.
 */
package co.evterix.crew.domain.crew.announce;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A crew announcement (message board entry), kept locally with its read and deleted marks.
 * boardTime is in epoch seconds.
 */
public class CrewAnnounceV2 extends BaseModel implements Serializable {

    @PrimaryKey
    public long boardId;
    @Column
    public int crewId;
    @Column
    public int publishNodeId;
    @Column
    public int uid;
    @Column
    public String publishName = "";
    @Column
    public String content = "";
    @Column
    public int boardTime;
    /**
     * hasRead and isDeleted are ints, not booleans, so queries through CrewAnnounceV2_Table
     * compare them with integer values.
     */
    @Column
    public int hasRead;
    @Column
    public int isDeleted;
    /**
     * isViewList is the only boolean column, and its setter is named setViewList rather than after
     * the field.
     */
    @Column
    public boolean isViewList;

    public long getBoardId() {
        return boardId;
    }

    public int getCrewId() {
        return crewId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public void setPublishNodeId(int publishNodeId) {
        this.publishNodeId = publishNodeId;
    }

    public int getUid() {
        return uid;
    }

    public String getPublishName() {
        return publishName;
    }

    public String getContent() {
        return content;
    }

    public int getBoardTime() {
        return boardTime;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isViewList() {
        return isViewList;
    }

    public void setViewList(boolean viewList) {
        isViewList = viewList;
    }
}
