/*
 * Callback contract for handing a loaded list of Advert objects back to the caller.
 */
package advert.callback;

import co.evterix.advert.bean.Advert;

import java.util.List;

public interface AdvertCallback {
    void onAdvertsLoaded(List<Advert> adverts);
}
