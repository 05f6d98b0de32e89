/*
 * Holds one runner entry as Gson reads it from JSON. Fields without an annotation take their JSON
 * key from their own name, while the image list comes from the "feedImgs" key as nested ImgsBean
 * items with lowercase keys. Both classes implement Serializable, so an instance and its images
 * can go through Java serialization together. toUser copies only the identity fields into a new
 * User. Callers that need location, distance, fan count, level, signature or images must keep
 * reading them from this bean.
 */
package co.evterix.feed.bean.api;

import co.evterix.app.bean.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PriradexStarApiBean implements Serializable {
    /*"区分类型"*/
    private int type;
    /*"跑友ID"*/
    private int uid;
    /*"跑友昵称"*/
    private String nick;
    /*"性别"*/
    private int gender;
    /*"跑友头像"*/
    private String faceUrl;
    /*"身份标识类型"*/
    private int verType;
    /*"身份标识文字描述"*/
    private String verContent;
    /**
     * Has no annotation, so Gson fills it from the key "allMeter". It stays on this bean only,
     * because toUser does not copy it.
     */
    private int allMeter;
    /*"省"*/
    private String province;
    /*"城市"*/
    private String city;
    /**
     * Kept apart from faceUrl. Only faceUrl reaches the User built by toUser, so this value is
     * lost after conversion.
     */
    private String headerUrl;
    /*"会员状态"*/
    private int vipMemberState;
    /**
     * Stored as text, not as a number, so any comparison or sorting by level must parse it first.
     */
    private String userRunLevel;
    /*"个性签名"*/
    private String userDescribe;
    /*"粉丝数量"*/
    private int fansTotal;

    /*"图片列表， imgurl：图片链接地址 imgwidth：图片宽 imgheight：图片高"*/
    @SerializedName("feedImgs")
    private List<ImgsBean> imgs;

    public static class ImgsBean implements Serializable{
        public String getImgUrl() {
            return imgUrl;
        }

        public String getTagInfo() {
            return tagInfo;
        }

        @SerializedName("imgurl")
        private String imgUrl;
        @SerializedName("tagInfo")
        private String tagInfo;
        @SerializedName("imgheight")
        private int imgHeight;

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setTagInfo(String tagInfo) {
            this.tagInfo = tagInfo;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        /**
         * Declared after the accessors, but Gson binds it the same way from "imgwidth". A missing
         * key leaves it at 0, just like imgHeight.
         */
        @SerializedName("imgwidth")
        private int imgWidth;
    }

    public int getAllMeter() {
        return allMeter;
    }

    public String getCity() {
        return city;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getGender() {
        return gender;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Returns the list Gson built, not a copy. If the response has no "feedImgs" key, Gson leaves
     * this null, so callers must check for null before iterating.
     */
    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public String getNick() {
        return nick;
    }

    public String getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUserDescribe() {
        return userDescribe;
    }

    public String getUserRunLevel() {
        return userRunLevel;
    }

    public String getVerContent() {
        return verContent;
    }

    public int getVerType() {
        return verType;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public void setAllMeter(int allMeter) {
        this.allMeter = allMeter;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserDescribe(String userDescribe) {
        this.userDescribe = userDescribe;
    }

    public void setUserRunLevel(String userRunLevel) {
        this.userRunLevel = userRunLevel;
    }

    public void setVerContent(String verContent) {
        this.verContent = verContent;
    }

    public void setVerType(int verType) {
        this.verType = verType;
    }

    public void setVipMemberState(int vipMemberState) {
        this.vipMemberState = vipMemberState;
    }

    /**
     * Builds a fresh User on each call from uid, gender, faceUrl, verType, verContent, nick and
     * vipMemberState. The first six go straight into User's public fields, and the membership
     * state goes through its setter. Every other field here is left out, so changes to the
     * returned User do not flow back into this bean.
     */
    public User toUser(){
        User user=new User();
        user.uid=uid;
        user.gender=gender;
        user.faceurl=faceUrl;
        user.verType=verType;
        user.verContent=verContent;
        user.nick=nick;
        user.setVipMemberState(vipMemberState);

        return user;
    }
}
