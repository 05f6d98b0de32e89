package co.evterix.bet.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's check-ins in one class: how many, whether all, and the sheet of days (1 done).
 */
public class UserClassInfo {
    public int classId;
    public int completeNum;
    public boolean fullComplete;
    public List<Integer> completeSheet = new ArrayList<>();

    public int getClassId() {
        return classId;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public boolean isFullComplete() {
        return fullComplete;
    }

    public List<Integer> getCompleteSheet() {
        return completeSheet;
    }

    public void setCompleteSheet(List<Integer> completeSheet) {
        this.completeSheet = completeSheet;
    }
}
