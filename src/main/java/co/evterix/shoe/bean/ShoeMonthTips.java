/*
 * Monthly running totals for a shoe, with a lazily formatted distance.
 */
package co.evterix.shoe.bean;

import app.util2.DistanceUtils;

public class ShoeMonthTips{

    public int preListSize;

    public double monTotalDis;

    /**
     * 当月跑步记录条数
     */
    public int monRecordCount;

    public int year;
    public int month;
    public int second;

    private String distanceString;

    public String getDistanceString() {
        // Formatted once and then cached, so later changes to monTotalDis are not reflected.
        if (distanceString == null){
            distanceString = DistanceUtils.format(monTotalDis);
        }
        return distanceString;
    }
}
