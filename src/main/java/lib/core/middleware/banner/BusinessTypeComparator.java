package lib.core.middleware.banner;

import java.util.Comparator;

import co.evterix.app.bean.PublicAdvert;

/**
 * Banner adverts of business type 1 first, then type 2, then the others; within a type as
 * DefaultAdvertComparator orders them.
 */
public class BusinessTypeComparator implements Comparator<PublicAdvert> {
    private final DefaultAdvertComparator byOrder = new DefaultAdvertComparator();

    private static int rank(PublicAdvert advert) {
        int type = advert.getBusinessType();
        return type == 1 || type == 2 ? type : 3;
    }

    @Override
    public int compare(PublicAdvert a, PublicAdvert b) {
        int byType = Integer.compare(rank(a), rank(b));
        return byType != 0 ? byType : byOrder.compare(a, b);
    }
}
