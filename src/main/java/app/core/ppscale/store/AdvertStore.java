package app.core.ppscale.store;

import co.evterix.app.bean.PublicAdvert;

import java.util.Collections;
import java.util.List;

/**
 * The adverts of the body scale's trend banner. No file names the advert type (position) of that
 * banner, among PublicAdvert.TYPE's or elsewhere, so none is kept and the banner stays hidden.
 */
public class AdvertStore {
    public static List<PublicAdvert> getAdverts() {
        return Collections.emptyList();
    }
}
