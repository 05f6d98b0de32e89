/*
 * Shows one row type whose String item is either "button" or "label": each value makes one of two
 * views visible and hides the other, and any other string leaves both as they were. Only taps on
 * the "button" row reach onItemClickListener.
 */
package app.event.adapter

import co.evterix.middleware.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class HistoryItemProvider : BaseItemProvider<String, BaseViewHolder>() {

    var onItemClickListener: (() -> Unit)? = null

    override fun viewType(): Int = 200

    override fun layout(): Int = R.layout.event_adapter_history_item
    override fun convert(helper: BaseViewHolder, item: String, position: Int) {
        // setGone with true shows a view and with false hides it, so "button" shows tv_history and
        // hides ll_history.
        if (item == "button") {
            //显示按钮
            helper.setGone(R.id.ll_history, false)
            helper.setGone(R.id.tv_history, true)
        } else if (item == "label") {
            helper.setGone(R.id.ll_history, true)
            helper.setGone(R.id.tv_history, false)
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: String, position: Int) {
        if (data == "button") {
            onItemClickListener?.invoke()
        }
    }

}
