package co.evterix.qiyukf.bean;

/**
 * One of the user's orders, as the order list for customer service shows it: createTime in
 * milliseconds, status one of OrderListAdapter's STATUS_ values.
 */
public class QiyukfOrder {
    private String orderId;
    private long createTime;
    private String marathonName;
    private String activityName;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMarathonName() {
        return marathonName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStatus() {
        return status;
    }
}
