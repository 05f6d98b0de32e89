package lib.core.middleware.banner;

import java.util.Comparator;

import co.evterix.app.bean.PublicAdvert;

/**
 * Banner adverts by their display order, highest first; adverts of the same order in their random
 * index's order, so they take turns.
 */
public class DefaultAdvertComparator implements Comparator<PublicAdvert> {
    @Override
    public int compare(PublicAdvert a, PublicAdvert b) {
        if (a.getDisp_order() != b.getDisp_order()) {
            return Integer.compare(b.getDisp_order(), a.getDisp_order());
        }
        return Integer.compare(a.getRandomIndex(), b.getRandomIndex());
    }
}
