/*
 * Keeps one unsent post as a DBFlow row, with FeedDraft_Table binding each column to a statement
 * or ContentValues. The video, images and address are stored as JSON strings. The
 * get...Item/List/Address methods parse those strings back with fastjson on every call, so callers
 * get a new object each time and must write changes back through the string setters. If parsing
 * fails, the error is printed and the method returns null or an empty list, so the draft can still
 * be loaded.
 */
package co.evterix.feed.bean.feed;

import android.text.TextUtils;

import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.utils.media.VideoItem;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.util2.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseModel, so save, update and delete go through DBFlow using the adapter that
 * FeedDraft_Table supplies.
 */
public class FeedDraft extends BaseModel{


    /**
     * Key of the row. FeedDraft_Table uses it in the WHERE clause of exists, update and delete, so
     * two drafts with the same id overwrite each other on insert or update.
     */
    private int id;

    @Column
    private String memo;

    /**
     * Raw JSON of a VideoItem, parsed only inside getVideoItem. The column name keeps this
     * spelling, so renaming it changes the table schema.
     */
    @Column
    private String vedio; //video json

    /**
     * JSON array of FeedEditImage. An empty or null value is read back by getImageList as an empty
     * list.
     */
    @Column
    private String images; // image list json

    @Column
    private int recordFid;

    /**
     * JSON of a FeedDraftAddress. An empty or null value means the draft has no address, and
     * getDraftAddress returns null for it.
     */
    @Column
    private String address; // address json

    @Column
    private int visibleType;

    /**
     * Divided by 1000 before formatting in getFormatTime, so the formatter receives the value
     * scaled down by that factor.
     */
    @Column
    private long time;

    public int getId() {
        return id;
    }

    @Column
    private String linkImage;

    @Column
    private String linkTitle;

    @Column
    private String linkContent;

    @Column
    private String linkUrl;

    @Column
    private String topics;

    @Column
    private String title;

    @Column
    private int isShare;

    /**
     * Written to the table as INTEGER 1 or 0. When the column is absent or NULL, the adapter loads
     * it as false.
     */
    @Column
    private boolean isToSharePic;

    @Column
    private int postRunId;

    @Column
    private int postState;

    @Column
    private int postId;



    public String getAddress() {
        return address;
    }

    /**
     * Returns null both when no address string is set and when fastjson cannot parse it. Callers
     * therefore cannot tell a missing address from a broken one.
     */
    public FeedDraftAddress getDraftAddress() {
        if(TextUtils.isEmpty(address)){
            return null;
        }else{
            try{
                return JSON.parseObject(address, FeedDraftAddress.class);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

    }

    /**
     * Uses integer division, so the last three digits are dropped before formatting. For example,
     * 1,234,567 becomes 1,234.
     */
    public String getFormatTime() {
        return TimeFormatter.format(time/1000);
    }

    /**
     * Returns a new empty ArrayList when images is null or empty, or when parsing throws.
     * Otherwise it returns the list fastjson builds. Editing either list does not change the
     * stored JSON.
     */
    public List<FeedEditImage> getImageList(){
        if(TextUtils.isEmpty(images)){
            return new ArrayList<>();
        }else{
            try{
                return JSON.parseArray(images,FeedEditImage.class);
            }catch (Exception e){
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

    }

    public String getImages() {
        return images;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMemo() {
        return memo;
    }

    public int getPostId() {
        return postId;
    }

    public int getPostRunId() {
        return postRunId;
    }

    public int getPostState() {
        return postState;
    }

    public int getRecordFid() {
        return recordFid;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopics() {
        return topics;
    }

    public String getVedio() {
        return vedio;
    }


    public int getVisibleType() {
        return visibleType;
    }

    public boolean isToSharePic() {
        return isToSharePic;
    }


    /**
     * Same pattern as getDraftAddress. It returns null for an empty string or a parse error, and a
     * newly parsed VideoItem otherwise.
     */
    public VideoItem getVideoItem(){
        if(TextUtils.isEmpty(vedio)){
            return null;
        }else{
            try{
                return JSON.parseObject(vedio,VideoItem.class);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostRunId(int postRunId) {
        this.postRunId = postRunId;
    }

    public void setPostState(int postState) {
        this.postState = postState;
    }

    public void setRecordFid(int recordFid) {
        this.recordFid = recordFid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToSharePic(boolean toSharePic) {
        isToSharePic = toSharePic;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }


    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }
}
