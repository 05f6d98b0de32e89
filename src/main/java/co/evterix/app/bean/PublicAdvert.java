/*
 * Advert record filled from JSON by Gson. Annotated fields take the snake_case key named in
 * @SerializedName, and the rest take their own field name. Public fields and getters/setters share
 * the same storage. isAdvertType and hasVideo derive flags from the type field and the video URL,
 * and the nested TYPE class lists integer codes for advert placements.
 */
package co.evterix.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 公共广告
 */

public class PublicAdvert implements Serializable{

	/**
	 * 广告ID
	 */
	@SerializedName("ad_id")
	public int adId;
	/**
	 * 广告描述
	 */
	@SerializedName("ad_title")
	public String adTitle = "";
	/**
	 * 点击后，跳转的链接
	 */
	@SerializedName("jump_url")
	public String jumpUrl = "";
	/**
	 * 广告图片地址
	 */
	@SerializedName("img_url")
	public String imgUrl = "";

	/**
	 * 广告视频
	 */
	@SerializedName("video_url")
	public String videoUrl = "";
	/**
	 * 广告摘要
	 */
	@SerializedName("sub_title")
	public String subTitle;

	/**
	 * 广告商LOGO
	 */
	@SerializedName("advertiser_img_url")
	private String advertiserImgurl;

	/**
	 * 广告曝光统计链接
	 */
	public String exposure_url;
	/**
	 * Read from the key "brand_uid". The "" initial values above survive only when their key is
	 * absent, because Gson runs the no-arg constructor and then writes each key it finds,
	 * including explicit nulls.
	 */
	@SerializedName("brand_uid")
	public int brandUid;

	/**
	 * 广告类型
	 */
	@SerializedName("ad_type")
	public int adType;

	/**
	 * 业务类型
	 */
	private int businessType;

	/**
	 *  type 1 - > 广告
	 */
	public int type;

	/**
	 * 定义广告类型
	 */
	public static class TYPE{
		/**
		 * The codes are not contiguous and not listed in numeric order (52 and 53 come after 59),
		 * and nothing here checks a value against this set.
		 */
		public final static int HOME = 1; //首页banner广告
		public final static int NEARBY = 8;//发现banner广告

		public final static int RECOMMAND_EVENTS = 9;//活动 banner广告
		public final static int WALLET_BANNER = 10; //钱包 banner广告

		public final static int BET_LIST = 14; //金豆 banner广告

		public final static int RUN_FINISH_BANNER = 25;//跑步结束 每日坚持活动的广告

		public final static int RUN_FINISH_ACTIVITY = 29;//跑步结束 fix导航栏活动的广告

		public final static int ADVERT_TYPE_TREASURE= 32;//换装 开宝箱概率广告

		public final static int MEMBER_TOP= 54; //会员购买 顶部banner
		public final static int MEMBER_BANNER_1= 55; //会员购买 图片banner1
		public final static int MEMBER_BANNER_2= 56; //会员购买 图片banner2
		public final static int MEMBER_PAY_SUCCESS= 57; //会员购买 购买成功页面
		public final static int MEMBER_DIALOG= 58; //会员购买 弹窗
		public final static int MEMBER_BACK_DIALOG= 59; //会员返回弹窗

		public static final int MEMBER_HOME1 = 52; //运动会员我的banner图1
		public static final int MEMBER_HOME2 = 53; //运动会员我的banner图2

		public static final int CPS_RECOMMEND_TOP = 64; //全部分类下面的banner
		public static final int CPS_TIMECOUNT = 65; //限时秒杀下面的banner
		public static final int CPS_GOOD_TOP = 66; //商品详情下面的banner
		public static final int CPS_MARKER_TOP = 67; //论坛下banner

	}

	/**
	 * Checks the plain type field, not adType, so an object built by the two-argument constructor
	 * reads false until setType(1).
	 */
	public boolean isAdvertType(){
		return this.type == 1;
	}

	/**
	 * 广告预播放链接
	 */
	private String prePlayUrl;
	/**
	 * 推荐图片
	 */
	private String recommendImageUrl;
	/**
	 *banner广告的从大到小,优先级
	 */
	@SerializedName("disp_order")
	private int disp_order;
	/**
	 * 随机算出来的index
	 */
	private int randomIndex;

	/**
	 * 熔断的状态
	 * 0 没熔断
	 * 1 被熔断
	 */
	private int downTimeStatus = 0;

	/**
	 * 下载时长
	 */
	private long downTime = 0;

	/**
	 * Gson uses this constructor, so the initial values above apply to parsed adverts.
	 */
	public PublicAdvert(){}

	/**
	 * Leaves every other field at its initial value: empty strings for title, jump, image and
	 * video URLs, null for the other strings, and zero for the numbers.
	 */
	public PublicAdvert(int adId, int adType){
		this.adId = adId;
		this.adType = adType;
	}

	public String getPrePlayUrl() {
		return prePlayUrl;
	}

	public void setPrePlayUrl(String prePlayUrl) {
		this.prePlayUrl = prePlayUrl;
	}

	public String getRecommendImageUrl() {
		return recommendImageUrl;
	}

	public void setRecommendImageUrl(String recommendImageUrl) {
		this.recommendImageUrl = recommendImageUrl;
	}

	/**
	 * The getter and setter keep the field's underscore name, matching the JSON key "disp_order".
	 */
	public int getDisp_order() {
		return disp_order;
	}

	public void setDisp_order(int disp_order) {
		this.disp_order = disp_order;
	}

	public int getRandomIndex() {
		return randomIndex;
	}

	public void setRandomIndex(int randomIndex) {
		this.randomIndex = randomIndex;
	}

	public int getDownTimeStatus() {
		return downTimeStatus;
	}

	public void setDownTimeStatus(int downTimeStatus) {
		this.downTimeStatus = downTimeStatus;
	}

	public long getDownTime() {
		return downTime;
	}

	public void setDownTime(long downTime) {
		this.downTime = downTime;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getAdvertiserImgurl() {
		return advertiserImgurl;
	}

	public void setAdvertiserImgurl(String advertiserImgurl) {
		this.advertiserImgurl = advertiserImgurl;
	}

	public String getExposure_url() {
		return exposure_url;
	}

	public void setExposure_url(String exposure_url) {
		this.exposure_url = exposure_url;
	}

	public int getBrandUid() {
		return brandUid;
	}

	public void setBrandUid(int brandUid) {
		this.brandUid = brandUid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public boolean hasVideo(){
		// TextUtils.isEmpty treats null and "" alike, so an advert whose video_url was null
		// reports no video.
		return !TextUtils.isEmpty(this.videoUrl);
	}
}
