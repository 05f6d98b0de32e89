package lib.core.crew.presenter.crew.recommend;

/**
 * The crew events recommended for a place.
 */
public interface RecommendPresenter {
    void loadRecommendCrews(String province, String city, String cityCode, double latitude, double longitude);
}
