/*
 * A DBFlow model keyed by the triple taskId, challengeId and taskOrder. Target, value, unit and
 * rule fields arrive as display text and are stored as given, with no parsing here. Setters exist
 * for challengeId, type, order and the two award fields; the other columns are read only through
 * getters, though all fields are public.
 */
package co.evterix.challenge.bean.challenge;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One task of a challenge, in the order taskOrder; taskProgress is a percentage (0 to 100). Type 4
 * is a sign-in at a place (signPointLat/Lng within signPointRadius metres); negative types are the
 * award rows ChallengeViewModel adds. Stored one row a challenge, task and order.
 */
public class ChallengeTaskEntity extends BaseModel {
    @PrimaryKey
    public int taskId;
    @PrimaryKey
    public int challengeId;
    @Column
    public int taskType;
    @PrimaryKey
    public int taskOrder;
    @Column
    public String taskTitle;
    @Column
    public String taskDesc;
    @Column
    public String taskH5Url;
    @Column
    public String taskUnit;
    @Column
    public String taskTargetShow;
    @Column
    public String taskValueShow;
    @Column
    public int taskProgress;
    /**
     * The four taskRule fields are stored as strings and are never interpreted here.
     */
    @Column
    public String taskRuleInOutdoor;
    @Column
    public String taskRuleMeter;
    @Column
    public String taskRuleSpeed;
    @Column
    public String taskRuleTimes;
    /**
     * Kept as text; turning it into a colour is left to whoever reads it.
     */
    @Column
    public String progressColor;
    @Column
    public String signPlace;
    /**
     * Primitive doubles, like the int radius, so a task that carries no point reads 0 rather than
     * null.
     */
    @Column
    public double signPointLat;
    @Column
    public double signPointLng;
    @Column
    public int signPointRadius;
    @Column
    public int signTimeout;
    /**
     * A string, so the price is kept exactly as given.
     */
    @Column
    public String awardPrice;
    @Column
    public boolean hasAwardUsers;

    public int getTaskId() {
        return taskId;
    }

    public int getChallengeId() {
        return challengeId;
    }

    /**
     * Part of the key, so a task saved with challengeId 0 is keyed apart from the same task under
     * its real event.
     */
    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(int taskOrder) {
        this.taskOrder = taskOrder;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskH5Url() {
        return taskH5Url;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public String getTaskTargetShow() {
        return taskTargetShow;
    }

    public String getTaskValueShow() {
        return taskValueShow;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public String getTaskRuleInOutdoor() {
        return taskRuleInOutdoor;
    }

    public String getTaskRuleMeter() {
        return taskRuleMeter;
    }

    public String getTaskRuleSpeed() {
        return taskRuleSpeed;
    }

    public String getTaskRuleTimes() {
        return taskRuleTimes;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public String getSignPlace() {
        return signPlace;
    }

    public double getSignPointLat() {
        return signPointLat;
    }

    public double getSignPointLng() {
        return signPointLng;
    }

    public int getSignPointRadius() {
        return signPointRadius;
    }

    public int getSignTimeout() {
        return signTimeout;
    }

    public String getAwardPrice() {
        return awardPrice;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    /**
     * The getter follows the is-prefix bean rule for booleans, hence the name isHasAwardUsers.
     */
    public boolean isHasAwardUsers() {
        return hasAwardUsers;
    }

    public void setHasAwardUsers(boolean hasAwardUsers) {
        this.hasAwardUsers = hasAwardUsers;
    }
}
