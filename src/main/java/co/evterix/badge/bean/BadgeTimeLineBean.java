package co.evterix.badge.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of the badge timeline: its date label, one line a badge acquired then, and a createtime
 * (Unix seconds) to sort the months by.
 */
public class BadgeTimeLineBean {
    public String date;
    public List<String> badge = new ArrayList<>();
    public int createtime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getBadge() {
        return badge;
    }

    public void setBadge(List<String> badge) {
        this.badge = badge;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }
}
