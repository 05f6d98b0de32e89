package co.evterix.middleware.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A race with live tracking: its id and names, city, cover and popup images, start date (ms, as the
 * lists format it) and the items (distances) a runner can take part in.
 */
public class MatchLive {
    private int raceId;
    private String raceName;
    private String liveName;
    private String cityName;
    private String coverUrl;
    private String popupImgUrl;
    private long calendarDate;
    private List<RaceItemsBean> raceItems = new ArrayList<>();

    public int getRaceId() {
        return raceId;
    }

    public String getRaceName() {
        return raceName;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPopupImgUrl() {
        return popupImgUrl;
    }

    public long getCalendarDate() {
        return calendarDate;
    }

    public List<RaceItemsBean> getRaceItems() {
        return raceItems;
    }

    /**
     * One item of the race: its id, name and distance, and the window (ms) in which a run may
     * start for it.
     */
    public static class RaceItemsBean {
        private int id;
        private String name;
        private int meters;
        private long startValidTime;
        private long startInvalidTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMeters() {
            return meters;
        }

        public long getStartValidTime() {
            return startValidTime;
        }

        public long getStartInvalidTime() {
            return startInvalidTime;
        }
    }
}
