/*
 * Declares string key constants, all prefixed LIVE_DATA_, loosely grouped by feature: equipment,
 * SKU specs, messaging, routes, feeds and votes, membership, account cancellation and collections.
 * Every value shown is distinct, so each names its own channel and a new key must not reuse one.
 * As const vals they are inlined into callers, so changing a value needs the callers recompiled.
 */
package app.link

const val LIVE_DATA_EQUIPMENT_SELECTALL = "equipment_selectall"
const val LIVE_DATA_USER_SHOES_CARD = "equipment_user_shoes_card"

const val LIVE_DATA_SKU_SPEC = "sku_spec"
const val LIVE_DATA_SKU_SPEC_IMG = "sku_spec_img"
const val LIVE_DATA_SKU_SPEC_PRICE = "sku_spec_price"

const val LIVE_DATA_RONG_INPUT_STATE = "rong_input_state"

const val LIVE_DATA_IM_MESSAGE = "im_message"

const val LIVE_DATA_ALLOW_LOCATION = "user_allow_location"

const val LIVE_DATA_BET_CLASS_JOINED = "bet_class_joined"
const val LIVE_DATA_BET_CLASS_SPONSOR = "bet_class_sponsor"

const val LIVE_DATA_BET_CLASS_SHARE = "bet_class_share"

/**
 * Cloud, local and all route refreshes are three separate keys, not one key with a parameter.
 */
const val LIVE_DATA_REFRESH_CLOUD_ROUTE = "refresh_cloud_route"
const val LIVE_DATA_REFRESH_LOCAL_ROUTE = "refresh_local_route"
const val LIVE_DATA_REFRESH_ALL_ROUTE = "refresh_all_route"

/**
 * The value says update while the name says UPLOAD; matching is on the value.
 */
const val LIVE_DATA_NXO_UPLOAD_ANEW = "nxo_update_anew"

/**
 * The value is refresh_myinfo, not refresh_userinfo.
 */
const val LIVE_DATA_REFRESH_USERINFO = "refresh_myinfo"

const val LIVE_DATA_SHOE_COMMENT_LIKE = "shoe_comment_like"
const val LIVE_DATA_SHOE_COMMENT_DELETE = "shoe_comment_delete"
const val LIVE_DATA_FEED_LIKE = "feed_like"
const val LIVE_DATA_FEED_CHANGE = "feed_change"
const val LIVE_DATA_USER_FOLLOW = "user_follow"
/**
 * Here the value puts publish last, unlike the name.
 */
const val LIVE_DATA_PUBLISH_SHOECOMMENT = "shoe_comment_publish"
const val LIVE_DATA_MESSAGE_TO_RECOMMEND = "message_to_recommend"

// gps信号稳定
const val LIVE_DATA_GPS_STABILIZE = "GPSStabilize"

// 任务领取奖励
const val LIVE_DATA_TRACK_TASK_AWARD = "track_task_award"

// 多选投票
const val LIVE_DATA_MULTI_TOPICVOTE = "live_data_multi_topicvote"

// 双文章投票
const val LIVE_DATA_DOUBLE_TOPICVOTE = "live_data_double_topicvote"

// 话题关注
const val LIVE_DATA_FOLLOW_TOIPIC = "follow_topic"

const val LIVE_DATA_OPEN_MEMBER = "open_member"

const val LIVE_DATA_GIFT_MEMBER = "gift_member"

const val LIVE_DATA_ADVERT_READY = "advert_ready"

const val LIVE_DATA_CANCEL_ACCOUNT_LOGOUT = "cancel_account_logout"

const val LIVE_DATA_CANCEL_ACCOUNT_RUNNING = "cancel_account_running"

// 赛事支付完成
const val LIVE_DATA_GEEXEK_MAGTCH_PAY = "geexek_match_pay_success"
// 试玩完成
const val LIVE_DATA_HANDLE_END = "trial_handle_end"

// 收藏管理
const val LIVE_DATA_COLLECTION_MANAGER = "collection_manager"

// 收藏管理相关
const val LIVE_DATA_COLLECTION_MANAGER_OPERATE = "collection_manager_operate"
/**
 * The value ends in select, not select_all; it and two other values start with collection_manager.
 */
const val LIVE_DATA_COLLECTION_MANAGER_SELECT_ALL = "collection_manager_select"
const val LIVE_DATA_COLLECTION_COMMODITY = "collection_commodity"

// 装备用到的
const val LIVE_DATA_EQUIPMENT_GOOD_LIST_TOP = "equipment_good_list_top"
const val LIVE_DATA_EQUIPMENT_RECOMMEND_LIST_TOP = "equipment_recommend_list_top"
