package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/**
 * A shoe trial open to apply for or under way: status 3 while applications are open (until
 * applyEndTime), else the trial runs until missionEndTime; both in seconds.
 */
public class TrialShoe implements Serializable {
    private int activityId;
    private String activityName;
    private String activityImg;
    private int activityStatus;
    private long applyEndTime;
    private long missionEndTime;
    private int goodsSum;
    private String showTitle;
    private String loadImg;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public long getApplyEndTime() {
        return applyEndTime;
    }

    public long getMissionEndTime() {
        return missionEndTime;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getLoadImg() {
        return loadImg;
    }
}
