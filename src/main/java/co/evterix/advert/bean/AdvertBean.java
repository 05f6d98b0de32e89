package co.evterix.advert.bean;

/**
 * An advert as the advert list hands it on: its image, link, text and type.
 */
public class AdvertBean {
    private int ad_id;
    private int type;
    private String ad_title;
    private String content;
    private String image_url;
    private String advert_url;

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setAdvert_url(String advert_url) {
        this.advert_url = advert_url;
    }
}
