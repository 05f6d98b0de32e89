package lib.core.crew.ui.view.crew;

import co.evterix.crew.bean.crew.CityCrewEvent;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.domain.CrewApply;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.KOLRecomCrew;

import java.util.List;

/**
 * The crew discover page: the user's crew state, crew, pending join request and create request,
 * the recommended crews and the crew events of a city.
 */
public interface CrewListView {
    void showKolRecomCrews(List<KOLRecomCrew> crews);

    void showMyCrew(MyCrew crew);

    void showCrewApply(CrewApply apply);

    void showCreateResult(CrewCreateBean bean);

    void showCrewState(CrewStateV2 crewState);

    void showCityEvents(List<CityCrewEvent> events);

    void showMessage(String msg);

    void showError(Throwable e);
}
