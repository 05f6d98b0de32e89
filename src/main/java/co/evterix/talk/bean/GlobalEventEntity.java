/*
 * A read-only holder: no constructor or setter assigns the fields, so they are filled by
 * reflection, as a JSON parser does, and the getters hand them back unchanged. The two nested
 * types give the race's distances and its registration periods, both carrying a raceType.
 */
package co.evterix.talk.bean;

import java.util.List;

/**
 * A race (marathon) as the race server lists it. raceDate is epoch seconds or milliseconds.
 */
public class GlobalEventEntity {

    private int id;
    private String cnName;
    private long raceDate;
    private String countryName;
    private String cityName;
    private double avgScore;
    private String cover;
    /**
     * year and month are separate fields, not taken from raceDate here.
     */
    private int year;
    private int month;
    private int runs;
    private String jumpH5Url;
    private int articleId;
    /**
     * expired comes as its own flag; nothing here compares raceDate with the clock.
     */
    private boolean expired;
    /**
     * Returned as the same list, not a copy, and null when nothing filled it; the same holds for
     * eventRegs.
     */
    private List<EventCategoriesBean> eventCategories;
    private List<EventRegsBean> eventRegs;

    public int getId() {
        return id;
    }

    public String getCnName() {
        return cnName;
    }

    public long getRaceDate() {
        return raceDate;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public String getCover() {
        return cover;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getRuns() {
        return runs;
    }

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public int getArticleId() {
        return articleId;
    }

    public boolean isExpired() {
        return expired;
    }

    public List<EventCategoriesBean> getEventCategories() {
        return eventCategories;
    }

    public List<EventRegsBean> getEventRegs() {
        return eventRegs;
    }

    /** One distance of the race, e.g. a full or a half marathon. */
    public static class EventCategoriesBean {
        private String raceType;

        public String getRaceType() {
            return raceType;
        }
    }

    /** One registration period of the race. */
    public static class EventRegsBean {
        /**
         * Kept as raw longs; nothing in this class converts them.
         */
        private long regStartTime;
        private long regEndTime;
        private String raceType;

        public String getRaceType() {
            return raceType;
        }

        public long getRegStartTime() {
            return regStartTime;
        }

        public long getRegEndTime() {
            return regEndTime;
        }
    }
}
