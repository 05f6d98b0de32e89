/*
 * Holds one appeal record as a plain bean: the appealed post and user ids, a review status taken
 * from the Status codes, creation and update times, image and reason text, the reviewer's reply
 * and the related run model. Values go in through setters and come back out through getters.
 * Reason and reply start as empty strings rather than null.
 */
package co.evterix.appeal.model.entity;

/**
 * 申诉记录
 */
public class AppealedRun {

    /**
     * The codes run consecutively from 0. The detail screen relies on this and uses a status
     * directly as an index into its per-status title array.
     */
    public static class Status {
        public static final int NOT_CHECK = 0; // 0-待审核
        public static final int PASS = 1; // 1-通过
        public static final int NOT_PASS = 2; // 2-不通过
    }


    private int postId;
    private int userId;
    private int status;
    /**
     * Held in epoch seconds; the detail screen multiplies it by 1000 before building a date from
     * it.
     */
    private long createTime;
    private String images;
    private String reason = "";
    /**
     * Starts empty, and the detail screen shows it as is for passed and rejected appeals; this
     * class has no setter for it.
     */
    private String reply = "";
    private int updateTime;
    private RunModel postRunModel;


    public long getCreateTime() {
        return createTime;
    }

    public String getImages() {
        return images;
    }

    public int getPostId() {
        return postId;
    }

    public RunModel getPostRunModel() {
        return postRunModel;
    }

    public String getReason() {
        return reason;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostRunModel(RunModel postRunModel) {
        this.postRunModel = postRunModel;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
