package co.evterix.challenge.bean.challenge;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenge list split in two: events still on and cancelled ones, each ending with its
 * placeholder entry.
 */
public class ChallengeListEntity {
    public List<ChallengeEventEntity> notCancelList = new ArrayList<>();
    public List<ChallengeEventEntity> cancelList = new ArrayList<>();

    public List<ChallengeEventEntity> getNotCancelList() {
        return notCancelList;
    }

    public void setNotCancelList(List<ChallengeEventEntity> notCancelList) {
        this.notCancelList = notCancelList;
    }

    public List<ChallengeEventEntity> getCancelList() {
        return cancelList;
    }

    public void setCancelList(List<ChallengeEventEntity> cancelList) {
        this.cancelList = cancelList;
    }
}
