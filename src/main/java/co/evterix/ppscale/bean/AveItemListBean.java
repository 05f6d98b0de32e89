package co.evterix.ppscale.bean;

import java.util.List;

/**
 * One point of a body figure's trend: the average over a day, week or month (createTime in
 * seconds, showTime the server's label), with the averages of the other figures for that period
 * (aveValueList), which the page lists below the chart.
 */
public class AveItemListBean {
    private long createTime;
    private String showTime;
    private float aveValue;
    private String itemUnit;
    private List<AveValueListBean> aveValueList;

    public long getCreateTime() {
        return createTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public float getAveValue() {
        return aveValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public List<AveValueListBean> getAveValueList() {
        return aveValueList;
    }
}
