package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

import co.evterix.app.bean.PublicAdvert;

/** The shoe store's banner, one advert a page (null when the adverts could not be had). */
public class BannerWrapInfo implements Serializable {
    public final List<PublicAdvert> bannerInfos;

    public BannerWrapInfo(List<PublicAdvert> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }
}
