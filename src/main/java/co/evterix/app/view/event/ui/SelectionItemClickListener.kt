/*
 * Handles clicks in a location drop-down list. Each click restyles the menu's title view with the
 * themed TextSecondary colour and a corner background. It then selects the tapped position and
 * deselects every other adapter held by the menu's pager adapter.
 */
package co.evterix.app.view.event.ui

import android.view.View
import androidx.core.content.ContextCompat
import co.evterix.app.R
import co.evterix.app.view.adapter.DropMenuAdapter
import co.evterix.base.utils.*
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 下拉菜单列表点击监听器
 *
 * 选中一个列表时，取消其他所有列表的选择状态
 */
class SelectionItemClickListener(
    private val dropAdapter: DropMenuAdapter,
    private val menu: LocationDropMenu
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Runs before the selection check, so the title is restyled even when the same item is
        // tapped again.
        menu.getTitleView().setTextColor(menu.getMenuContext().getAttrColor(R.attr.TextSecondary))
        menu.getTitleView().background = ContextCompat.getDrawable(menu.getMenuContext(), R.drawable.bg_cardcell_corners_4)

        // Unlike PagerItemClickListener, this only moves the selection and fires no callback.
        if (dropAdapter.selectedPosition != position) {
            dropAdapter.selectedPosition = position
        }

        // 遍历其他所有的adapter，清空它们的选中状态
        for (otherAdapter in menu.getPagerAdapter().adapters
            .filter { it != adapter }) {
            // -1 matches no item position, so the other lists are left with nothing selected.
            otherAdapter.selectedPosition = -1
        }
    }
}
