package app.module.crew.ui.view.crew;

import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.KOLRecomCrew;
import co.evterix.crew.domain.CrewV2;

import java.util.List;

/**
 * Lists of crews to discover: a page of nearby or recommended crews (offset: where the page starts,
 * 0 for a new list; userStatus: the user's crew state), and the other crew answers the screens take.
 */
public interface CrewView {
    void showNearbyCrews(List<CrewV2> pageCrews, int offset, int userStatus);

    void showRecommendCrews(List<CrewV2> pageCrews, int offset, int userStatus);

    void showKolRecomCrews(List<KOLRecomCrew> kolRecomCrews);

    void showMyCrew(MyCrew myCrew);

    void showCreateResult(CrewCreateBean crewCreateBean);

    void showError(Throwable e);
}
