package lib.core.crew.presenter.crew.discover;

import co.evterix.crew.domain.CrewCreateBean;

/**
 * The crew discover page's crews: those kept on the phone, a city's crews a page at a time, and
 * the user's own crew.
 */
public interface DiscoverPresenter {
    void refresh();

    void reload();

    void loadCityCrews(String province, String city, int offset, int limit);

    void loadMyCrewInfo();

    CrewCreateBean buildCreateBean(int applyId);
}
