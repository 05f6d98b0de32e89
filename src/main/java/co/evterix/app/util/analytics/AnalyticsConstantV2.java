/*
 * Holds the event-name strings that analytics calls such as track take as their first argument,
 * grouped by app area: general, discovery page, sports, community, growth, pace plan, and the shoe
 * editing and shopping screens. The class has only public static final String fields and no
 * behavior. Each value is the exact text reported for an event, so renaming a field is harmless
 * but editing a value changes which event is recorded.
 */
package co.evterix.app.util.analytics;

/**
 * 使用部分埋点统计v2
 * 
 */
public class AnalyticsConstantV2 {

	/*----------------通用 常量--------------------*/

	/** 开发者标记 */
	public static final String DEV_MARK = "dev_mark";
	/** app点击 */
	public final static String APP_CLICK = "app_click";
	/**
	 * Each of these fields is a static final String set from a literal, which makes it a
	 * compile-time constant that Java copies into every class using it. A changed value therefore
	 * takes effect only after those classes are recompiled.
	 */
	public static final String APP_START_REFLOW = "app_start_reflow";
	/** 停留页面 */
	public final static String STAY_SCREEN = "stay_screen";
	/** 云广告展示 */
	public final static String AD_IMPRESSIONS = "ad_impressions";
	/** 云广告点击 */
	public final static String AD_CLICK = "ad_click";
	/** 文章点击 */
	public final static String ARTICLE_CLICK = "article_click";
	/** 点击个人主页 */
	public static final String USERPORTRAIT_CLICK = "userportrait_click";
	/** 点击话题广场 */
	public static final String TOPICSQUARE_CLICK = "topicsquare_click";
	/** 从feed点击进行跑步查看 */
	public static final String FEED_RUNDATA_CLICK = "feed_rundata_click";
	/** 从feed点击进入详情 */
	public static final String FEED_DETAIL_CLICK = "feed_detail_click";
	/**
	 * FEED_TOPIC_CLICK, FEED_CLICK, FEED_DETAIL_CLICK and FEED_RUNDATA_CLICK hold different
	 * strings, so each kind of feed tap is reported as its own event.
	 */
	public static final String FEED_TOPIC_CLICK = "feed_topic_click";
	/** 跑鞋评论 */
	public final static String SHOE_COMMENT_CLICK = "shoe_comment_click";
	/** feed详情跳转内部链接 */
	public static final String FEED_CLICK = "feed_click";
	/** 兑换码领取 */
	public static final String GET_CODE = "get_code";
	/** 内购入口点击 */
	public static final String VIP_CLICK = "vip_click";
	/** VIP广告点击 */
	public static final String VIP_AD_CLICK = "vip_ad_clcik";
	/** 直接开通 */
	public static final String VIP_ORDER = "vip_order";
	/** 赠送会员 */
	public static final String VIP_GIFT = "vip_gift";
	/** 超人会从活动页注册 */
	public static final String JOIN_VIP_CLICK = "join_vip_click";
	/**配速计划-计划生成成功*/
	public static final String PLAN_SUCCESS = "plan_success";
	//首页点击 今日任务完成 开始运动的点击
	public static final String HOME_TODAY_TASK_RUN = "home_today_task_run";
	//用户完成注册页面
	public static final String REGISTER_SUCCESS_APP = "register_success_app";
	//注册页面完成运动选择
	public static final String REGISTER_SPORTS = "register_sports";


	/*--------------发现页------------------*/

	/** 点击搜索 */
	public static final String SEARCH_CLICK = "search_click";
	/**
	 * SEARCH and SEARCH_CLICK hold different values, so a search and the tap on the search entry
	 * are recorded as separate events.
	 */
	public static final String SEARCH = "search";
	/** 点击关注 */
	public static final String FOLLOW = "follow";
	/** 快速跳转点击（发现页） */
	public static final String FAST_TRACK_CLICK = "fast_track_click";

	/*---------------运动------------------*/
	/**好友PK成功获取pk码*/
	public final static String BETCLASS_CREATED = "betclass_created";
	/**用户成功将跑鞋添加到跑步中*/
	public static final String ADD_SHOES = "add_shoes";
	//自由跑,配速计划,fto,好友pk，超级跑者,点击配速计划跳转到配速计划页
	public static final String LAUNCH_MINI_PROGRAM = "launch_mini_program";
	//跑步结束每个运动类型结束按钮点击
	public static final String RUNNING_END = "running_end";

	/*---------------社区------------------*/
	/**
	* 社区频道-浏览量
	* */
	public static final String VIEW_FEEDS = "view_feeds";
	/**
	* 发布按钮-发布成功数
	*/
	public static final String PUBLISH = "publish";
	/**
	 * This has its own value apart from PUBLISH, so vote topics are counted separately from other
	 * posts.
	 */
	public static final String VOTE_TOPIC_PUBLISH = "vote_topic_publish";
	/**
	* feed-点赞量
	*/
	public static final String LIKE = "like";

	/**
	* 评论-发布量
	*/
	public static final String COMMENT = "comment";

	/**
	* feed分享-成功量
	*/
	public static final String SHARE = "share";

	/**
	* feed-收藏-点击量
	*/
	public static final String Collect = "Collect";


	/*---------------TOC增长优化------------------*/
	public final static String PUSH_CLICK="push_click";//T推送和本地推送点击量
	public final static String ONECLICK_LOGIN_FAILED="oneclick_login_failed";//一键登录失败次数

	/*---------------配速计划------------------*/
	public final static String BANNERLIST_EXPOSURE = "bannerlist_exposure";//banner区域浏览量


	/*---------------编辑跑鞋界面------------------*/
	public final static String Cps_user_comparison="cps_user_comparison";  //驼跑分成比较


	/**
	 * Field names here do not set the casing of the values. BuyNow and BuyClick send
	 * lowerCamelCase strings, while ReceiveDiscount and CommodityShare send the name as written,
	 * so match these events by value.
	 */
	public final static String BuyNow="buyNow";//立即购买
	public final static String ReceiveDiscount="ReceiveDiscount";//领取折扣券
	public final static String BuyClick="buyClick";//去购买按钮
	public final static String CommodityShare="CommodityShare";//跑鞋分享


	public final static String CommodityDetail="CommodityDetail";// 商品点击
	public final static String TO_CPS_SHOP="to_cps_shop";// 跳转到跑鞋超市
	/**
	 * Choose_size and Choose_color send all-lowercase values despite their capitalized names.
	 */
	public final static String Choose_size="choose_size";// 选择尺寸
	public final static String Choose_color="choose_color";// 选择颜色

}
