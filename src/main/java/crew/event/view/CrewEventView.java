/*
 * View contract that displays a list of CrewEventV3 and also offers every ProgressToastView
 * method.
 */
package crew.event.view;

import co.evterix.crew.domain.CrewEventV3;

import app.progress.ProgressToastView;

import java.util.List;

public interface CrewEventView extends ProgressToastView {

	void showCrewEvents(List<CrewEventV3> crewEventList);
}
