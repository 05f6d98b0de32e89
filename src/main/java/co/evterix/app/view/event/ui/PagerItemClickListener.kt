/*
 * Handles clicks in one page's list. A new position becomes the selected one, and its item is
 * passed to the pager adapter's callback. Every other adapter the pager holds is then deselected.
 */
package co.evterix.app.view.event.ui

import android.view.View
import co.evterix.app.view.adapter.DropMenuAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 分页器列表点击监听器
 *
 * 点击新项时触发 callback 回调，并清空其他分页的选中状态
 */
class PagerItemClickListener(
    private val dropAdapter: DropMenuAdapter,
    private val pagerAdapter: LocationDropMenu.PagerAdapter2
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (dropAdapter.selectedPosition != position) {
            dropAdapter.selectedPosition = position
            // The callback fires only when the selection changes, so repeated taps on the same
            // item do not report it again.
            pagerAdapter.callback(dropAdapter.getItem(position))
        }

        // 遍历其他所有的adapter，清空它们的选中状态
        for (otherAdapter in pagerAdapter.adapters
            .filter { it != adapter }) {
            // This runs on every click, even repeated ones. -1 matches no item position.
            otherAdapter.selectedPosition = -1
        }
    }
}
