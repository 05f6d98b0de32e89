package co.evterix.talk.bean;

/**
 * An article of the talk section as the older article lists give it (snake-case fields): cover,
 * titles, its subject and how often it was read.
 */
public class Talk {
    private String article_id;
    private String title;
    private String sub_title;
    private String cover_img;
    private String subject_name;
    private int view_cnt;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getView_cnt() {
        return view_cnt;
    }
}
