/*
 * Declares calendar syncing and a lookup of online marathons between a start and an end time,
 * reached through ProviderRegistry.getMarathon().
 */
package app.middleware.provider;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.js.CalendarJsData;

import java.util.List;

public interface MarathonService {
    void syncCalendar(CalendarJsData calendarJsData);

    List<PublicDateOLMarathon> getMarathons(long startTime, long endTime);
}
