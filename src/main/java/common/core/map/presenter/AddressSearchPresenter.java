package common.core.map.presenter;

public interface AddressSearchPresenter {
    /** Shows at most count recent searches of the source. */
    void loadRecentSearches(int sourceId, int count);

    void deleteRecentSearch(int sourceId, String address);

    void searchPoi(String keyword, String city, int pageNum, int radius, int pageSize);
}
