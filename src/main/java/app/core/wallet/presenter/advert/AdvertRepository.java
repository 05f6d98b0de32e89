package app.core.wallet.presenter.advert;

/**
 * The wallet's recommended adverts: getAdvert() loads them and hands them to the view.
 */
public interface AdvertRepository {
    void getAdvert();
}
