/*
 * Declares the Retrofit GET call for advert-list, which returns an RxJava Observable of adverts,
 * and a marker annotation with no members that is kept in source only.
 */
package advert.api;

import co.evterix.advert.bean.Advert;
import co.evterix.app.api.PriradexHost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 广告相关API
 */
@PriradexHost(PriradexHost.Host.advert)
public interface AdvertApi {

    /**
     * 获取广告内容
     */
    @GET("advert-list")
    Observable<List<Advert>> loadAdvertList();

    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {
    }
}
