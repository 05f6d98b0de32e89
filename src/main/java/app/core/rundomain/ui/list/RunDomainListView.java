package app.core.rundomain.ui.list;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import java.util.List;

/**
 * A screen listing a city's check-in domains.
 */
public interface RunDomainListView {

    /**
     * The domains kept from the last load of the city.
     */
    void onDomainsLoaded(String cityCode, List<SolnoLioDetailBean> domains);

    void onDomainsRefreshed(String cityCode, List<SolnoLioDetailBean> domains);

    void onLoadFailed(Throwable e);
}
