package co.evterix.crew.bean.crew;

/**
 * A crew event (a run that crew members join). Times are epoch seconds. eventStatus 1 is open for
 * joining, 2 closed to joining, 3 under way, 4 over, 5 cancelled; eventSource 1 is an app event.
 */
public class CrewEventV2 {

    public String event_id = "";
    public int crewid;
    public int nodeId;
    public String title = "";
    public String content = "";
    public int start_time;
    public int end_time;
    public int deadline;
    public int create_time;
    public int meter;
    public String province = "";
    public String city = "";
    public String location = "";
    public String cover_img = "";
    public int max_cnt;
    public int join_cnt;
    public int is_recommend;
    public int status;
    public int eventStatus;
    public String eventStatusName = "";
    public int eventSource;
    public String sponsor_name = "";

    public String getEvent_id() {
        return event_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public int getEventSource() {
        return eventSource;
    }

    public void setEventSource(int eventSource) {
        this.eventSource = eventSource;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }
}
