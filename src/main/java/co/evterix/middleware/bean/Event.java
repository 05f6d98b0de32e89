package co.evterix.middleware.bean;

/**
 * An event (huodong) of the event lists: its title, images, category and type, start, end and
 * publish times in seconds, display order, click count, link, and whether the user has read it.
 */
public class Event {
    public int hd_id;
    public String hd_title;
    public int hd_type;
    public int hd_category;
    public String img_url;
    public String img_url_new;
    public String jump_url;
    public long start_time;
    public long end_time;
    public long pub_time;
    public int disp_order;
    public int total_click;
    public int read;

    public long getId() {
        return hd_id;
    }

    public int getHd_id() {
        return hd_id;
    }

    public int getHd_category() {
        return hd_category;
    }

    public long getPub_time() {
        return pub_time;
    }

    public int getDisp_order() {
        return disp_order;
    }

    public int getTotal_click() {
        return total_click;
    }

    public void setRead(int read) {
        this.read = read;
    }

    /**
     * Ended once end_time (seconds) is not after now.
     */
    public boolean isEnd() {
        return end_time <= System.currentTimeMillis() / 1000;
    }
}
