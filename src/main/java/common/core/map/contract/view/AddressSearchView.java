package common.core.map.contract.view;

import co.evterix.map.bean.MapPoi;
import co.evterix.map.bean.RecentSearchBean;

import java.util.List;

/**
 * The address search screen as its presenter drives it.
 */
public interface AddressSearchView {
    /** Places found by a keyword search; null when the search failed. */
    void showSearchResults(List<MapPoi> datas);

    void showRecentSearches(List<RecentSearchBean> recentSearchDatas);
}
