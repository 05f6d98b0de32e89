/*
 * View contract with a single callback that shows a list of Event objects.
 */
package crew.event.view;

import co.evterix.middleware.bean.Event;

import java.util.List;

public interface MyEventView {
	void showMyEvents(List<Event> events);
}
