package lib.core.crew.ui.view.crew;

import co.evterix.crew.domain.CrewV2;

import java.util.List;

/**
 * A page of crews: showCrewPage adds it to the list, showCrewPageAlt puts it in place of the list
 * from offset on.
 */
public interface CrewPageView {
    void showCrewPage(List<CrewV2> crews, int offset, int limit);

    void showCrewPageAlt(List<CrewV2> crews, int offset, int limit);
}
