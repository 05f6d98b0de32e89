/*
 * Keeps recent searches from every source in one stored list. Reads filter it by source id, and a
 * delete writes the whole list back. Keyword searches go to the AMap POI search, which reports to
 * the view asynchronously.
 */
package common.core.map.presenter;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContext;
import app.util2.PreferenceStore;
import co.evterix.map.bean.MapGeoEntity;
import co.evterix.map.bean.RecentSearchBean;
import common.core.map.contract.view.AddressSearchView;

/**
 * The recent searches are kept on the phone (all sources in one list, under "recent" of the
 * "address_search" preferences); places by keyword come from the AMap search service, whose
 * success code is 1000.
 */
public class AddressSearchPresenterImpl implements AddressSearchPresenter {
    private static final String KEY_RECENT = "recent";
    private final AddressSearchView view;
    private final PreferenceStore store = PreferenceStore.getInstance("address_search");
    /**
     * The count from the last load, reused so a delete redraws the same number of entries. It
     * stays 0 until the first load, and with 0 a reload after a delete shows no entries.
     */
    private int lastCount;

    public AddressSearchPresenterImpl(AddressSearchView view) {
        this.view = view;
    }

    @Override
    public void loadRecentSearches(int sourceId, int count) {
        lastCount = count;
        List<RecentSearchBean> recent = new ArrayList<>();
        for (RecentSearchBean bean : store.getList(KEY_RECENT, RecentSearchBean.class)) {
            // Keeps the stored order and stops adding once count entries are taken. For example,
            // count 3 with five matching entries shows the first three.
            if (bean.getSourceId() == sourceId && recent.size() < count) {
                recent.add(bean);
            }
        }
        view.showRecentSearches(recent);
    }

    @Override
    public void deleteRecentSearch(int sourceId, String address) {
        List<RecentSearchBean> kept = new ArrayList<>();
        for (RecentSearchBean bean : store.getList(KEY_RECENT, RecentSearchBean.class)) {
            // Removes an entry only when both its source and its address match. String.valueOf
            // turns a null address into the text "null", so the comparison needs no null check.
            if (bean.getSourceId() != sourceId || !String.valueOf(address).equals(bean.getSearchAddress())) {
                kept.add(bean);
            }
        }
        store.putList(KEY_RECENT, kept);
        // Reloads with the remembered count so the view shows the shortened list.
        loadRecentSearches(sourceId, lastCount);
    }

    @Override
    public void searchPoi(String keyword, String city, int pageNum, int radius, int pageSize) {
        // The empty second argument sets no place type, so only the keyword and the city narrow
        // the search.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        PoiSearch search = new PoiSearch(AppContext.getContext(), query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A code other than 1000, or a missing result, reaches the view as null, which the
                // view contract treats as a failed search.
                view.showSearchResults(rCode != 1000 || result == null ? null : MapGeoEntity.poiResult2MapPoiList(result));
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }
}
