package co.evterix.challenge.bean.challenge;

/**
 * One task of a challenge, in the order taskOrder; taskProgress is a percentage (0 to 100). Type 4
 * is a sign-in at a place (signPointLat/Lng within signPointRadius metres); negative types are the
 * award rows ChallengeViewModel adds.
 */
public class ChallengeTaskEntity {
    public int taskId;
    public int challengeId;
    public int taskType;
    public int taskOrder;
    public String taskTitle;
    public String taskDesc;
    public String taskH5Url;
    public String taskUnit;
    public String taskTargetShow;
    public String taskValueShow;
    public int taskProgress;
    public String taskRuleInOutdoor;
    public String taskRuleMeter;
    public String taskRuleSpeed;
    public String taskRuleTimes;
    public String progressColor;
    public String signPlace;
    public double signPointLat;
    public double signPointLng;
    public int signPointRadius;
    public int signTimeout;
    public String awardPrice;
    public boolean hasAwardUsers;

    public int getTaskId() {
        return taskId;
    }

    public int getChallengeId() {
        return challengeId;
    }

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

    public boolean isHasAwardUsers() {
        return hasAwardUsers;
    }

    public void setHasAwardUsers(boolean hasAwardUsers) {
        this.hasAwardUsers = hasAwardUsers;
    }
}
