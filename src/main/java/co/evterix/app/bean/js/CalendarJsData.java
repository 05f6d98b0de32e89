package co.evterix.app.bean.js;

/**
 * A calendar event that a web page asks the app to add (read from the page's JSON).
 */
public class CalendarJsData {
    private String calendarName;

    public String getCalendarName() {
        return calendarName;
    }
}
