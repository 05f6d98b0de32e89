package co.evterix.crew.bean.crew;

/**
 * A crew event in a city. Times are epoch seconds; eventStatus 1 open for joining, 2 closed to joining, 3 under way, 4 over, 5 cancelled.
 */
public class CityCrewEvent {
    public int id;
    public String event_id = "";
    public int crewid;
    public String crewName = "";
    public String title = "";
    public String cover_img = "";
    public int start_time;
    public int end_time;
    public int eventStatus;
    public String eventStatusName = "";
    public String province = "";
    public String city = "";

    public long getId() {
        return id;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public String getCity() {
        return city;
    }
}
