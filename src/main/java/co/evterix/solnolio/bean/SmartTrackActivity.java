package co.evterix.solnolio.bean;

/**
 * A running activity shown on the check-in map's pop-up.
 */
public class SmartTrackActivity {
    public int activityId;
    public String title;
    public String url;
}
