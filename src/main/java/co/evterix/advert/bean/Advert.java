package co.evterix.advert.bean;

/**
 * An advert from the advert server (advert-list), also stored in the advert table. Times are in
 * seconds, adDuration in milliseconds. ad_type picks the place: 0 is the splash screen, whose
 * image or video is downloaded ahead of time.
 */
public class Advert {
    private int ad_id;
    private int ad_type;
    private int type;
    private String ad_title;
    private String sub_title;
    private String img_url;
    private String jump_url;
    private String exposure_url;
    private String videoUrl;
    private String videoMd5;
    private long pub_time;
    private long depub_time;
    private int disp_order;
    private int adDuration;
    private int picAlignment;
    private boolean adTag;
    private String pull_down_hints;
    private String trigger_jump_url_hints;

    public int getAd_id() {
        return ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getType() {
        return type;
    }

    public String getAd_title() {
        return ad_title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getExposure_url() {
        return exposure_url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public long getPub_time() {
        return pub_time;
    }

    public long getDepub_time() {
        return depub_time;
    }

    public int getDisp_order() {
        return disp_order;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public int getPicAlignment() {
        return picAlignment;
    }

    public boolean isAdTag() {
        return adTag;
    }

    public String getPull_down_hints() {
        return pull_down_hints;
    }

    public String getTrigger_jump_url_hints() {
        return trigger_jump_url_hints;
    }

    /** Splash adverts (type 0) have their media downloaded before they are shown. */
    public boolean needPreDownloadMedia() {
        return ad_type == 0;
    }
}
