package app.modules.solnolio.ui.view;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import java.util.List;

/**
 * The check-in map: a city's domains and the detail of the chosen one.
 */
public interface SolnoLioDetailView {

    void onLoadFailed(Throwable e);

    /**
     * The domains kept from the last load of the city.
     */
    void onDomainsLoaded(List<SolnoLioDetailBean> domains);

    void onDomainsRefreshed(List<SolnoLioDetailBean> domains);

    /**
     * The kept copy of a domain, or null; without its path the detail is still to be fetched.
     */
    void onDetailReady(SolnoLioDetailBean solnoLio);

    void onDetailLoaded(SolnoLioDetailBean solnoLio);

    void onDomainSelected(SolnoLioDetailBean bean);

    void onFetchFailed(Throwable e);
}
