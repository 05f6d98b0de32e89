/*
 * A DBFlow model whose @PrimaryKey and @Column fields map to table columns, with BaseModel
 * supplying save, update and delete. The detail page reads it for status, counts, join state and
 * join time. Setters exist for the id, activityStatus, challengeOpenStatu, timeLeft and
 * userJoinStatus, and for clickCount, showStatu and userIsJoin, which have no getter.
 */
package co.evterix.challenge.bean.challenge;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A challenge event, as the challenge API sends it and as ChallengeDaoImpl keeps it (one row a
 * challengeId). Times are Unix seconds; activityStatus follows ChallengeUiUtil's STATUS_ values.
 */
public class ChallengeEventEntity extends BaseModel {
    /**
     * DBFlow's save() inserts or updates by this key, so saving an event whose challengeId already
     * exists replaces that row.
     */
    @PrimaryKey
    public int challengeId;
    @Column
    public String title;
    @Column
    public String imageCover;
    @Column
    public long activityStartTime;
    @Column
    public long activityEndTime;
    /**
     * The detail page hides sign-up when this equals ChallengeUiUtil.STATUS_OVER.
     */
    @Column
    public int activityStatus;
    /**
     * Queried through ChallengeEventEntity_Table along with challengeId and offlineTime.
     */
    @Column
    public int challengeOpenStatu;
    /**
     * Shown with joinCount as finished of joined; a completeCount above 0 also shows the finisher
     * row.
     */
    @Column
    public int completeCount;
    @Column
    public long completeTime;
    @Column
    public int hideMultiTask;
    @Column
    public int joinCount;
    /**
     * At 0 the detail page leaves the apply time unset.
     */
    @Column
    public long joinTime;
    @Column
    public long onlineTime;
    @Column
    public long offlineTime;
    @Column
    public int priority;
    @Column
    public long timeLeft;
    @Column
    public int userChallengeProgress;
    @Column
    public String userChallengeProgressShow;
    /**
     * ChallengeUiUtil.JOIN_NOT_JOINED limits the detail page to the sign-up button, while 2 and -1
     * make it fetch results through loadTasks.
     */
    @Column
    public int userJoinStatus;
    @Column
    public int clickCount;
    @Column
    public int showStatu;
    @Column
    public boolean userIsJoin;

    /**
     * Not a column, so DBFlow neither stores nor loads it; an event read from the table starts
     * with this empty list.
     */
    public List<ChallengeTaskEntity> tasks = new ArrayList<>();

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageCover() {
        return imageCover;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getChallengeOpenStatu() {
        return challengeOpenStatu;
    }

    public void setChallengeOpenStatu(int challengeOpenStatu) {
        this.challengeOpenStatu = challengeOpenStatu;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public int getHideMultiTask() {
        return hideMultiTask;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getUserChallengeProgress() {
        return userChallengeProgress;
    }

    public String getUserChallengeProgressShow() {
        return userChallengeProgressShow;
    }

    public int getUserJoinStatus() {
        return userJoinStatus;
    }

    public void setUserJoinStatus(int userJoinStatus) {
        this.userJoinStatus = userJoinStatus;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setShowStatu(int showStatu) {
        this.showStatu = showStatu;
    }

    public void setUserIsJoin(boolean userIsJoin) {
        this.userIsJoin = userIsJoin;
    }

    /**
     * Returns the list itself, so a caller that changes it changes the entity.
     */
    public List<ChallengeTaskEntity> getTasks() {
        return tasks;
    }
}
