package advert.api;

import co.evterix.advert.bean.Advert;
import co.evterix.app.api.PriradexHost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import p.b0.f_2;

import rx.Observable;

/**
 * 广告相关API
 */
@PriradexHost(PriradexHost.Host.advert)
public interface AdvertApi {

    /**
     * 获取广告内容
     */
    @f_2("advert-list")
    Observable<List<Advert>> loadAdvertList();

    /**
     * Source retention only: the annotation is dropped at compile time and is not visible by
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {
    }
}
