/*
 * Holds one queued post as a plain mutable bean with a getter and setter for each field, so the
 * queue's JSON can write and read it whole. The two building constructors stamp the id from the
 * clock and choose the type from what they are given, while the no-argument constructor leaves
 * every field at its default for the JSON reader to fill. The video constructor first runs the
 * text constructor with an empty list and then overrides the type and adds the cover, so a video
 * post is type 2 whether or not it has a cover. imgTextList, videoGIF, feedUuid, failMessage and
 * the run fields are set only through setters.
 */
package co.evterix.feed.bean;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.bean.ImgText;
import co.evterix.app.bean.Run;
import co.evterix.app.bean.feed.FeedEditImage;

/**
 * A feed waiting in PostFeedManager's queue: what the post screen filled in, then the uploaded
 * pictures (imgTextList) and video that PostFeedService sends. Kept as JSON in the queue.
 * type: 2 pictures or a video with text, 3 text only, 1 and 7 a run.
 */
public class PostParams {
    /**
     * Seconds since the epoch when the post was built, so two posts built within the same second
     * get the same id.
     */
    private int id;
    /**
     * The constructors give 3 when the picture list is empty and 2 otherwise; the video
     * constructor always ends at 2.
     */
    private int type;
    private String title;
    private String memo;
    private List<FeedEditImage> imageList;
    private String videoUrl;
    private String videoGIF;
    /**
     * Null until the uploaded pictures are set; a building constructor does not touch it.
     */
    private List<ImgText> imgTextList;
    /**
     * Taken as given by the text constructor; the video constructor always passes 0.
     */
    private int locationType;
    private String country;
    private String province;
    private String city;
    private String domainId;
    private String domainName;
    /**
     * Left at 0 by every constructor; VisibleTypes.getTextId reads 0 as public.
     */
    private int visibleType;
    private int nearbyStatus;
    private String fromActivity;
    private boolean shareFeedImage;
    private boolean share;
    private String data_topic_type;
    private List<String> topics;
    private int recordFid;
    private int postRunId;
    private Run run;
    private String feedUuid;
    private String failMessage;

    /**
     * Used by the JSON reader: id, type and the numbers stay 0, and both lists stay null until the
     * JSON sets them.
     */
    public PostParams() {
    }

    /**
     * A video feed: the video's file and its cover picture.
     */
    public PostParams(String memo, String videoPath, String videoThumbPath, String country, String province, String city) {
        // Passing an empty list makes the text constructor set type 3 and locationType 0; the next
        // line then turns the type into 2.
        this(memo, new ArrayList<>(), 0, country, province, city);
        this.type = 2;
        this.videoUrl = videoPath;
        // With no cover the picture list stays empty, yet the type stays 2, so an empty list does
        // not mean a text post here.
        if (videoThumbPath != null) {
            imageList.add(new FeedEditImage(videoThumbPath));
        }
    }

    /**
     * A feed of text, with pictures or without.
     */
    public PostParams(String memo, List<FeedEditImage> images, int locationType, String country, String province, String city) {
        // Newer posts get larger ids: the queue is sorted newest first by id.
        this.id = (int) (System.currentTimeMillis() / 1000L);
        this.memo = memo;
        // A null list becomes an empty one; otherwise a new list is made, so adding or removing in
        // the caller's list does not change this one, though the FeedEditImage objects are shared.
        this.imageList = images == null ? new ArrayList<>() : new ArrayList<>(images);
        // For example, two pictures give type 2; a null or empty list gives 3.
        this.type = this.imageList.isEmpty() ? 3 : 2;
        this.locationType = locationType;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Nothing here checks the new type against the picture list or the video.
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<FeedEditImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<FeedEditImage> imageList) {
        // Stores the caller's list itself, with no copy and no null check, and leaves the type as
        // it was.
        this.imageList = imageList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoGIF() {
        return videoGIF;
    }

    public void setVideoGIF(String videoGIF) {
        this.videoGIF = videoGIF;
    }

    public List<ImgText> getImgTextList() {
        return imgTextList;
    }

    public void setImgTextList(List<ImgText> imgTextList) {
        this.imgTextList = imgTextList;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public int getNearbyStatus() {
        return nearbyStatus;
    }

    public void setNearbyStatus(int nearbyStatus) {
        this.nearbyStatus = nearbyStatus;
    }

    public String getFromActivity() {
        return fromActivity;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    public boolean getShareFeedImage() {
        return shareFeedImage;
    }

    public void setShareFeedImage(boolean shareFeedImage) {
        this.shareFeedImage = shareFeedImage;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getData_topic_type() {
        return data_topic_type;
    }

    public void setData_topic_type(String data_topic_type) {
        this.data_topic_type = data_topic_type;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public int getRecordFid() {
        return recordFid;
    }

    public void setRecordFid(int recordFid) {
        this.recordFid = recordFid;
    }

    public int getPostRunId() {
        return postRunId;
    }

    public void setPostRunId(int postRunId) {
        this.postRunId = postRunId;
    }

    public Run getRun() {
        return run;
    }

    public void setRun(Run run) {
        this.run = run;
    }

    public String getFeedUuid() {
        return feedUuid;
    }

    public void setFeedUuid(String feedUuid) {
        this.feedUuid = feedUuid;
    }

    public String getFailMessage() {
        return failMessage;
    }

    /**
     * Only ever set through this setter; no constructor sets it, so it starts null.
     */
    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }
}
