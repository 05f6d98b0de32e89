package app.module.crew.mvp.presenter.crew;

/**
 * Pages of crews to discover for a place.
 */
public interface CrewPresenter {
    void fetchNearbyCrews(String province, String city, int offset, int limit);

    void fetchRecommendCrews(String province, String city, int offset, int limit);
}
