package app.base.scroll

/**
 * States are compared by these integer values, so 0, 1 and 2 must stay distinct.
 */
const val SCROLL_STATE_IDLE = 0 // 静止
const val SCROLL_STATE_DRAGGING = 1 // 手动滚动
const val SCROLL_STATE_SETTLING = 2 // 手动滚动后施加的惯性滚动
