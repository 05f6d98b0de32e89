/*
 * Declares the advert lookups reached through ProviderRegistry.getAdvert(), either as plain lists
 * split by placement or as rx Observable streams of advert lists.
 */
package app.middleware.provider;

import co.evterix.app.bean.PublicAdvert;

import io.reactivex.annotations.Nullable;

import java.util.List;

import rx.Observable;

public interface AdvertService {
    /**
     * Marked nullable, so callers check the result for null before use.
     */
    @Nullable
    PublicAdvert findAdvert(int advertId);

    Observable<List<PublicAdvert>> observeAdverts();

    Observable<List<PublicAdvert>> observeHomeAdverts();

    List<PublicAdvert> getFloatAdverts();

    List<PublicAdvert> getCachedAdverts();

    List<PublicAdvert> getAdvertsByPosition(int position);

    List<PublicAdvert> getBannerAdverts();

    List<PublicAdvert> getPopupAdverts();

    List<PublicAdvert> getFeedAdverts();

    List<PublicAdvert> getAllAdverts();

    /**
     * Like findAdvert, this and getFirstAdvert are marked nullable, so an absent advert comes back
     * as null.
     */
    @Nullable
    PublicAdvert getSplashAdvert();

    @Nullable
    PublicAdvert getFirstAdvert();

    void markAdvertShown(int advertId);

    void resetDao();
}
