package app.core.rundomain.ui.list;

import co.evterix.solnolio.bean.SolnoLioCityBean;

import java.util.List;

/**
 * A screen listing the cities that have check-in domains.
 */
public interface CityListView {

    /**
     * The cities kept from the last load.
     */
    void onCitiesLoaded(List<SolnoLioCityBean> cityList);

    void onCitiesRefreshed(List<SolnoLioCityBean> cityList);

    /**
     * A refresh failed; the cities shown stay.
     */
    void onErrorIgnored(Throwable e);
}
