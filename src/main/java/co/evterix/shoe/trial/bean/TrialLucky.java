package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/**
 * A lottery result of a shoe trial as home pops it up once (popUpId): status 1 won, 2 not won,
 * 3 the trial has expired.
 */
public class TrialLucky implements Serializable {
    private int status;
    private int activityId;
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private int popUpId;
    private String popUpContent;
    private String remindContent;

    public int getStatus() {
        return status;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getPopUpId() {
        return popUpId;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public String getRemindContent() {
        return remindContent;
    }
}
