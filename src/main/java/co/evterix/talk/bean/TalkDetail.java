/*
 * A mutable holder for one article's detail: plain fields, each read and written directly by its
 * getter and setter with no checks or conversions. Numbers start at 0 and references at null until
 * a setter stores a value. The more-articles list holds TalkMore items, which repeat this class's
 * id, title, subtitle, cover and pubTime fields.
 */
package co.evterix.talk.bean;

import java.util.List;

/**
 * A talk article with its counts, the races it covers (race_ids) and the articles offered under it.
 */
public class TalkDetail {
    /**
     * Same int type as the articleId of TalkMore and TalkV2, so an id read from those rows can be
     * stored here without conversion.
     */
    private int articleId;
    /**
     * 0 until setFavoriteId stores a value; nothing here tells an unset id from a stored 0.
     */
    private int favoriteId;
    private String title;
    private String subTitle;
    private String subjectName;
    private String sourceName;
    private String coverImg;
    private String content;
    private String articleUrl;
    /**
     * A long like TalkMore.pubTime, so a value moves between the two without narrowing; the class
     * fixes no unit.
     */
    private long pubTime;
    /**
     * The three counts are kept as given: nothing here increments them or keeps them in step with
     * any other field.
     */
    private int viewCount;
    private int favorCount;
    private int commentCount;
    /**
     * Kept as one String rather than a list; ArticleRelationViewModel.loadRaceEvents takes its
     * race ids in this same single-string form.
     */
    private String race_ids;
    /**
     * Null until set, so a caller must check before iterating.
     */
    private List<TalkMore> moreArticleList;
    private List<AssociateObj> associatedList;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getRace_ids() {
        return race_ids;
    }

    public void setRace_ids(String race_ids) {
        this.race_ids = race_ids;
    }

    /**
     * Returns the held list itself, not a copy: changes a caller makes to it show in this bean.
     */
    public List<TalkMore> getMoreArticleList() {
        return moreArticleList;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list change what
     * getMoreArticleList returns.
     */
    public void setMoreArticleList(List<TalkMore> moreArticleList) {
        this.moreArticleList = moreArticleList;
    }

    public List<AssociateObj> getAssociatedList() {
        return associatedList;
    }

    public void setAssociatedList(List<AssociateObj> associatedList) {
        this.associatedList = associatedList;
    }
}
