/*
 * Serializable record of one run, holding distance in meters, time in seconds, a per-kilometre
 * time, end time, pause times and track and step text.
 */
package co.evterix.watermark.bean;

import app.util2.DistanceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RunData implements Serializable {

    public String source = ""; //数据源
    public String location = "";

    public int meter; //距离，米
    public int second;  //用时，秒
    public int fid;
    public int pace; //每公里用时
    public long lasttime; //运动结束时间

    public String trackContent = "";
    public String stepContent = "";
    public List<Integer> pause_list = new ArrayList<>(); //暂停时间

    /**
     * The raw meter count is passed to DistanceUtils, which produces the display form.
     */
    public String getDistanceStr(){
        return DistanceUtils.format(meter);
    }
}
