package app.funcname

//运动界面
const val FUNC_RUN = "func_run"

//动态界面
const val FUNC_FEED = "func_feed"

//装备
const val FUNC_EQUIPMENT = "func_equipment"

/**
 * Like the others, the value is the constant name in lowercase.
 */
const val FUNC_CUSTOMER = "func_customer"

//个人资料
const val FUNC_INFOEDIT = "func_infoedit"

//每日签到
const val FUNC_DAYSIGN = "func_daysign"

//消息
const val FUNC_MESSAGES = "func_messages"

//相册
const val FUNC_PHOTOSAVE = "func_photosave"

//活动
const val FUNC_H5ACTIVITY = "func_h5activity"

//其他功能界面
const val FUNC_OTHER = "func_other"
