/*
 * Holds one plan day's values as public fields with getters, plus a copy constructor and a nested
 * video holder. TrainPlan keeps a list of these and indexes them by planDetailId, and TrainHelper
 * pairs each one with the user's day that has the same planDetailId.
 */
package co.evterix.training.bean;

/**
 * One day of a training plan: a run (meter or seconds), a strength video or a rest day
 * (planDetailId 0), placed at detailDayOrder in the plan.
 */
public class PlanDetail {
    public int planDetailId;
    public int userPlanDetailId;
    public int detailDayOrder;
    public int detailType;
    public int detailStatus;
    public String detailName;
    public String detailDesc;
    public int meter;
    public int seconds;
    public TrainVideo trainVideo;

    public int getPlanDetailId() {
        return planDetailId;
    }

    /**
     * getPlanDetailMap reads the id each time it is called, so a map built before this setter runs
     * still holds the old key.
     */
    public void setPlanDetailId(int planDetailId) {
        this.planDetailId = planDetailId;
    }

    public int getUserPlanDetailId() {
        return userPlanDetailId;
    }

    public int getDetailDayOrder() {
        return detailDayOrder;
    }

    public void setDetailDayOrder(int detailDayOrder) {
        this.detailDayOrder = detailDayOrder;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getDetailStatus() {
        return detailStatus;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getMeter() {
        return meter;
    }

    public int getSeconds() {
        return seconds;
    }

    public TrainVideo getTrainVideo() {
        return trainVideo;
    }

    /**
     * Every number starts at 0 and every reference at null, so a new day has planDetailId 0 and no
     * video until it is filled.
     */
    public PlanDetail() {
    }

    /** A copy of the given day, e.g. of the plan's rest-day template. */
    public PlanDetail(PlanDetail other) {
        // The copy is shallow: trainVideo is the same object as the source's, so changing that
        // video's fields through one day changes it in both.
        planDetailId = other.planDetailId;
        userPlanDetailId = other.userPlanDetailId;
        detailDayOrder = other.detailDayOrder;
        detailType = other.detailType;
        detailStatus = other.detailStatus;
        detailName = other.detailName;
        detailDesc = other.detailDesc;
        meter = other.meter;
        seconds = other.seconds;
        trainVideo = other.trainVideo;
    }

    /** The video of a strength day. */
    public static class TrainVideo {
        public int videoId;
        public String videoLink;
        public String videoPreviewImg;
        /**
         * This is a long, unlike the other numbers, so a size above 2147483647 still fits.
         */
        public long videoSize;

        public int getVideoId() {
            return videoId;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public String getVideoPreviewImg() {
            return videoPreviewImg;
        }

        public long getVideoSize() {
            return videoSize;
        }
    }
}
