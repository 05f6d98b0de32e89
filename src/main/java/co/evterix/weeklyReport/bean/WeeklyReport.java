/*
 * Holds one week's running summary (meters run, best pace, badge count, completed marathon names,
 * fallback text with its source, a detail link and the week's date) as public fields, read through
 * getters by the card view.
 */
package co.evterix.weeklyReport.bean;

import java.util.ArrayList;
import java.util.List;

public class WeeklyReport {
    /**
     * badgeCount : 0
     * bestPace : 0
     * completedMarathon : []
     * content :
     * meter : 0
     * source :
     * url :
     * weekDate :
     */


    public int badgeCount;
    public int bestPace;
    public int meter;

    /**
     * Starts empty, so a new report has zero marathons and blank strings rather than null values.
     */
    public List<String> completedMarathon = new ArrayList<>();
    public String content = "";
    public String source = "";
    public String url = "";
    public String weekDate = "";

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getBestPace() {
        return bestPace;
    }

    public List<String> getCompletedMarathon() {
        return completedMarathon;
    }

    public String getContent() {
        return content;
    }

    public int getMeter() {
        return meter;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getWeekDate() {
        return weekDate;
    }

    @Override
    public String toString() {
        // Only the four string fields appear; the counts, pace and marathon list are left out.
        return "WeeklyReport{" +
                "content='" + content + '\'' +
                ", source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", weekDate='" + weekDate + '\'' +
                '}';
    }
}
