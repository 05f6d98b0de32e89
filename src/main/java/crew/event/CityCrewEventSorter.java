/*
 * Orders city events for display: events whose city contains the given city come first, then the
 * rest. Each group is ordered by status rank and then by start time, newest first.
 */
package crew.event;

import co.evterix.crew.bean.crew.CityCrewEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityCrewEventSorter {
    public static List<CityCrewEvent> sortByCity(List<CityCrewEvent> eventList, String city) {
        List<CityCrewEvent> sameCityEvents = new ArrayList<>();
        List<CityCrewEvent> elseCityEvents = new ArrayList<>();
        for (CityCrewEvent event : eventList) {
            // Matching is substring containment, not equality, and a null event city or a null
            // search city throws NullPointerException.
            if (event.getCity().contains(city)){
                sameCityEvents.add(event);
            }else{
                elseCityEvents.add(event);
            }
        }
        EventStatusComparator valComp = new EventStatusComparator();
        Collections.sort(sameCityEvents, valComp);
        Collections.sort(elseCityEvents, valComp);
        List<CityCrewEvent> sortedEvents = new ArrayList<>();
        sortedEvents.addAll(sameCityEvents);
        sortedEvents.addAll(elseCityEvents);
        return sortedEvents;
    }

    public static class EventStatusComparator implements Comparator<CityCrewEvent> {
        public List<Integer> statusOrder = Arrays.asList(1, 2, 3, 4, 5);

        @Override
        public int compare(CityCrewEvent left, CityCrewEvent right) {
            // A status outside 1 to 5 gets index -1, so lPos - rPos sorts it ahead of every listed
            // status.
            int lPos = statusOrder.indexOf(left.getEventStatus());
            int rPos = statusOrder.indexOf(right.getEventStatus());
            if (lPos == rPos) {
                // Equal rank puts the later start first: start_time 100 against 200 gives -(100 -
                // 200) = 100, placing the 200 event ahead.
                return -(left.start_time - right.start_time);
            } else {
                return lPos - rPos;
            }
        }
    }
}
