/*
 * Declares what an advert presenter offers: three methods return Observables of stored adverts,
 * and the void ones start loads, refreshes or records whose results go elsewhere.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;
import co.evterix.advert.bean.AdvertBean;

import app.pay.presenter.Unsubscribable;

import java.util.List;

import rx.Observable;

public interface AdvertContract extends Unsubscribable {
    Observable<List<AdvertBean>> getAdvertBeans();

    Observable<List<Advert>> loadFeedAdverts();

    Observable<List<Advert>> loadHomeAdverts();

    void loadAdvertPage(int adType, int limit);

    void recordAdvertShown(Advert advert);

    void refreshAdverts(int adType);

    void syncAdverts();
}
